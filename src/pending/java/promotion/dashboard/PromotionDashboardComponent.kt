package promotion.dashboard

import statekeeper.register
import statekeeper.consume
import store.Store
import store.StoreConfig
import store.StoreFactory
import statekeeper.StateKeeper
import localization.LanguageSourceSupport

/**
 * Starts from the saved state if the state keeper holds one, otherwise from an empty state in the
 * current language.
 */
class PromotionDashboardComponent(
    executor: PromotionDashboardExecutor,
    languageSourceSupport: LanguageSourceSupport,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : HistoryModel, Store<PromotionIntent, PromotionDashboardState, FeedbackDetailsHost> by storeFactory.create(
    name = "promotion_dashboard_store",
    initialState = stateKeeper.consume(STATE_KEY, PromotionDashboardState::class)
        ?: PromotionDashboardState(language = languageSourceSupport.locale.language),
    config = StoreConfig(
        PromotionDetailsOverviewIntent.ChildConfig,
    ),
    executorFactory = { executor },
    reducer = PromotionDashboardReducer(),
) {
    init {
        // The lambda reads the state at save time, so the latest state is kept under the key
        // consumed above.
        stateKeeper.register(STATE_KEY) { state }
    }

    private companion object {
        // Key under which the dashboard state is saved and restored
        private const val STATE_KEY = "promotion_dashboard_state"
    }
}
