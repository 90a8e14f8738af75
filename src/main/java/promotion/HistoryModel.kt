package promotion

import com.arkivanov.mvikotlin.core.store.Store
import promotion.dashboard.FeedbackDetailsHost
import promotion.dashboard.PromotionDashboardState
import promotion.dashboard.PromotionIntent

/** The promotion dashboard's store, as its presenter takes it. */
interface HistoryModel : Store<PromotionIntent, PromotionDashboardState, FeedbackDetailsHost>
