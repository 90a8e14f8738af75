package app.checkin

import statekeeper.register
import receipts.PaperReceiptsSupport
import statekeeper.StateKeeper
import store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class HomeStore(
    velveVelSupport: PaperReceiptsSupport,
    bootstrapper: Bootstrapper<PaymentEvent>,
    executor: Executor<HomeState>,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : HomeStoreContract, Store<PaymentEvent, HomeState, ScreenState> by storeFactory.create(
    name = NAME,
    initialValue = stateKeeper.get(KEY, HomeState::class)
        ?: HomeState(hasNewFeature = velveVelSupport.velveVelEnabled()),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = HomeReducer()
) {

    init {
        // The current state is saved under the same KEY that is read above during construction.
        stateKeeper.register(KEY) { state }
    }

    private companion object {
        private const val NAME = "home_store"
        private const val KEY = "home_state"
    }
}
