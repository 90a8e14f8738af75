/*
 * Wraps an MVIKotlin store built from the given factory, executor and reducer, and each overridden
 * member delegates to that inner store. On creation the state comes from the state keeper if one
 * was saved, otherwise from defaults. The same key is then registered so that the live state is
 * handed over on the next save. Intents pass from accept through dispatch to the inner store,
 * while state and label observers subscribe to it directly.
 */
package app.zalverix

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer

internal class ChangePhoneNumberInputStore(
    executor: NorviTecStore,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
):ChangePhoneNumberStore,Store<ChangePhoneNumberIntent, ChangePhoneNumberInputState, ChangePhoneNumberAction>{
    /**
     * consume gives null when nothing was saved under STATE_KEY, so a fresh screen starts from
     * default field values.
     */
    private val store = storeFactory.create(
            name = STORE_NAME,
            initialState = stateKeeper.consume(STATE_KEY, ChangePhoneNumberInputState::class)
                ?: ChangePhoneNumberInputState(),
            executorFactory = { executor },
            reducer = NorviTecReducer()
        ).also {
        // Hand the current state to the state keeper when it is saved
        stateKeeper.register(STATE_KEY) { state }
    }
    override fun dispose() {
        store.dispose()
    }

    override fun init() {
        store.init()
    }

    override val isDisposed: Boolean
        get() = store.isDisposed

    /**
     * The saver lambda registered above reads this getter, so it captures whatever the inner store
     * holds at save time.
     */
    override val state: ChangePhoneNumberInputState
        get() = store.state

    override fun accept(intent: ChangePhoneNumberIntent) {
        this.dispatch(intent)
    }

    override fun states(observer: Observer<ChangePhoneNumberInputState>): Disposable {
        return store.states(observer)
    }

    override fun labels(observer: Observer<ChangePhoneNumberAction>): Disposable {
        return store.labels(observer)
    }
    /**
     * accept routes through here, so both entry points pass the intent to the inner store
     * unchanged.
     */
    fun dispatch(intent: ChangePhoneNumberIntent) {
        store.accept(intent)
    }

    private companion object {
        /**
         * Both consume and register use this key, so changing it in only one place would stop
         * saved state from being restored.
         */
        const val STATE_KEY = "change_phone_number_input_state"
        const val STORE_NAME = "change_phone_number_input_store"
    }
}
