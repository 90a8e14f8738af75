/*
 * Builds the dashboard store through the MVIKotlin store factory. It starts from the state
 * restored by the state keeper or, if none was saved, a fresh state holding the device locale's
 * language. At start the bootstrapper sends the ChildConfig action to the executor, which fetches
 * promotions, and the reducer turns the executor's results into new states.
 */
package promotion.dashboard

import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import promotion.HistoryModel
import valrotro.PromotionDetailsOverviewIntent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.essenty.statekeeper.StateKeeper
import support.LanguageSourceSupport

class PromotionDashboardComponent(
    executor: PromotionDashboardExecutor,
    languageSourceSupport: LanguageSourceSupport,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : HistoryModel, Store<PromotionIntent, PromotionDashboardState, FeedbackDetailsHost> by storeFactory.create(
    name = "promotion_dashboard_store",
    initialState = stateKeeper.consume(STATE_KEY, PromotionDashboardState::class)
        ?: PromotionDashboardState(language = languageSourceSupport.getLocale().language),
    bootstrapper = SimpleBootstrapper(
        PromotionDetailsOverviewIntent.ChildConfig,
    ),
    executorFactory = { executor },
    reducer = PromotionDashboardReducer(),
) {
    init {
        // Registers a supplier that reads the current state when saving happens, under the same
        // key consumed above, so a recreated component resumes from it.
        stateKeeper.register(STATE_KEY) { state }
    }

    private companion object {
        // Key under which the dashboard state is saved and restored
        private const val STATE_KEY = "promotion_dashboard_state"
    }
}
