/*
 * Builds the home screen's MVIKotlin store by delegating to a store from the factory, which starts
 * from a saved HomeState if one exists. The store's messages reach HomeState through HomeReducer,
 * and the state is registered for saving again.
 */
package app.checkin

import statekeeper.consume
import statekeeper.register
import support.Lifecycle
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * When nothing was saved under KEY, the store starts from a default HomeState with hasNewFeature
 * taken from velveVelSupport.isEnabled().
 */
internal class HomeStore(
    velveVelSupport: Lifecycle,
    bootstrapper: Bootstrapper<PaymentEvent>,
    executor: Executor<PaymentEvent, PaymentEvent, HomeState, ScreenState, CheckAction>,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : StackStore, Store<PaymentEvent, HomeState, CheckAction> by storeFactory.create(
    name = NAME,
    initialState = stateKeeper.consume(KEY, HomeState::class)
        ?: HomeState(hasNewFeature = velveVelSupport.isEnabled()),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = HomeReducer()
) {

    init {
        // The lambda reads state only when saving runs, so the latest state is saved, under the
        // same KEY that consume reads.
        stateKeeper.register(KEY) { state }
    }

    private companion object {
        private const val NAME = "home_store"
        private const val KEY = "home_state"
    }
}
