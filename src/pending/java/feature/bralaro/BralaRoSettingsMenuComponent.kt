package feature.bralaro


import statekeeper.register
import mvi.Store
import mvi.StoreFactory
import analytics6.Observer
import analytics6.Subscription
import statekeeper.StateKeeper
import support.TaxCashbackSupport
import bralaro.ItemBinding

class BralaRoSettingsMenuComponent(
    executor: BralaRoActor,
    payload: ItemBinding,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
    bralaRoSupport: TaxCashbackSupport,
) : ApiService, Store<PromotionDetailsOverviewIntent, BralaRoSettingsMenuState, StoresIntent> {

    private val store: Store<PromotionDetailsOverviewIntent, BralaRoSettingsMenuState, StoresIntent>

    init {
        // A state kept from before recreation wins over the payload and support values, which are
        // read only on a fresh start.
        val savedState = stateKeeper.consume(
            SAVED_STATE,
            BralaRoSettingsMenuState::class
        )

        // The executor lambda returns the same injected instance on every call.
        store = storeFactory.create(
            name = STORE_NAME,
            initialState = savedState ?: BralaRoSettingsMenuState(
                isAvailable = payload.isAvailable,
                phoneNumber = bralaRoSupport.phoneNumber
            ),
            executor = { executor },
            reducer = BralaRoReducer()
        )

        // Saves the live store state under the same key consumed above. Renaming one without the
        // other loses the saved state.
        stateKeeper.register(key = SAVED_STATE) { state }
    }

    override fun dispose() {
        store.dispose()
    }

    override fun subscribe(
        observer: Observer<BralaRoSettingsMenuState>
    ): Subscription {
        return store.subscribe(observer)
    }

    override fun observe(
        observer: Observer<StoresIntent>
    ): Subscription {
        return store.observe(observer)
    }

    override fun accept(intent: PromotionDetailsOverviewIntent) {
        store.accept(intent)
    }

    override val state: BralaRoSettingsMenuState get() = store.state

    companion object {
        private const val SAVED_STATE = "tax_cashback_settings_menu_state"
        private const val STORE_NAME = "tax_cashback_settings_menu_store"
    }

}
