package mapping

import app.promotion.list3.PromotionListAction
import app.promotion.list3.PromotionListIntent
import app.promotion.ui2.PromotionRouterScope

/*
 * The promotions node (app.promotion.ui2.PromotionNode) between its parent's connector and its
 * store (app.promotion.list3).
 */

/** The store intent of what the parent hands the node. */
class ConnectorIntent(val intent: PromotionListIntent)

object ConnectorMapper {
    /** The parent's only input: load the promotions again. */
    fun map(marker: PromotionRouterScope.DetailsMarker): ConnectorIntent = ConnectorIntent(PromotionListIntent.Refresh)
}

/** What the node tells its parent of a store action (none but closing). */
class ConnectorRoute(val route: PromotionRouterScope.ListMarker?)

object RouterMapper {
    fun map(action: PromotionListAction): ConnectorRoute = ConnectorRoute(
        when (action) {
            is PromotionListAction.Close -> PromotionRouterScope.ListMarker.Instance
            else -> null
        }
    )
}
