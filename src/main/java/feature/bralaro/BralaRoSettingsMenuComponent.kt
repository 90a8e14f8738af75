/*
 * Wraps an MVIKotlin store for the settings menu and forwards every Store member to it unchanged.
 * At construction it restores a state saved under SAVED_STATE, or else builds one from the
 * payload's cashback flag and the support's phone number. It then registers the current state to
 * be saved again. Intents go to the given BralaRoActor, whose published ConnectionState values
 * reach subscribers of labels().
 */
package feature.bralaro


import app.feature.bralaro.ConnectionState
import statekeeper.consume
import statekeeper.register
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.essenty.statekeeper.StateKeeper
import support.TaxCashbackSupport
import bralaro.BralaRoSettingsParams

class BralaRoSettingsMenuComponent(
    executor: BralaRoActor,
    payload: BralaRoSettingsParams,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
    bralaRoSupport: TaxCashbackSupport,
) : ApiService, Store<BralaRoIntent, BralaRoSettingsMenuState, ConnectionState> {

    private val store: Store<BralaRoIntent, BralaRoSettingsMenuState, ConnectionState>

    init {
        // Returns null when nothing was saved, as on first creation, which leads to the fresh
        // initial state below.
        val savedState = stateKeeper.consume(
            SAVED_STATE,
            BralaRoSettingsMenuState::class
        )

        // The executor factory hands back the same actor instance on every call.
        store = storeFactory.create(
            name = STORE_NAME,
            initialState = savedState ?: BralaRoSettingsMenuState(
                isAvailable = payload.isCashbackEnabled,
                phoneNumber = bralaRoSupport.getPhoneNumber()
            ),
            executorFactory = { executor },
            reducer = BralaRoReducer()
        )

        // The lambda reads state only when the keeper saves, so it captures the store's current
        // state; store must already be assigned above.
        stateKeeper.register(key = SAVED_STATE) { state }
    }

    override fun dispose() {
        store.dispose()
    }

    override fun states(
        observer: Observer<BralaRoSettingsMenuState>
    ): Disposable {
        return store.states(observer)
    }

    override fun labels(
        observer: Observer<ConnectionState>
    ): Disposable {
        return store.labels(observer)
    }

    override fun accept(intent: BralaRoIntent) {
        store.accept(intent)
    }

    override val state: BralaRoSettingsMenuState get() = store.state

    override val isDisposed: Boolean get() = store.isDisposed

    override fun init() {
        store.init()
    }

    companion object {
        private const val SAVED_STATE = "tax_cashback_settings_menu_state"
        private const val STORE_NAME = "tax_cashback_settings_menu_store"
    }

}
