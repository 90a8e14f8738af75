/*
 * Chooses the layout strategy for each child view of the home screen router. Most known ids get
 * one shared CollapseOnDragStrategy. The web card view and ViewIds.sixthViewId get a
 * WidthRatioBehavior built with a factor of 9. Any unlisted id is deferred to the parent class.
 */
package uz.korzinka.go.feature.home.view.behavior

import android.content.Context
import android.util.AttributeSet
import assistant.AiIds
import catalog.CatalogIds
import data.DataIds
import detail.DetailIds
import home.WidgetIds
import resource.ids.alpha.LayoutIds
import place.PlaceIds
import app.resources.ViewIds
import sheet.SheetIds
import webcard.WebCardViewIds
import widgetpanel.WidgetPanelIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    /**
     * Both strategies are created once per behavior and reused across ids, so the views mapped to
     * the same strategy share one instance.
     */
    private val defaultOverlay: LayoutStrategy = CollapseOnDragStrategy()
    private val overlay: LayoutStrategy = WidthRatioBehavior(THIRD_FACTOR)

    override fun strategyForId(id: Int): LayoutStrategy {
        // Kotlin's when takes the first matching branch, so if two of these id constants ever held
        // the same value, the earlier line would decide the strategy.
        return when (id) {
            LayoutIds.layoutOne -> defaultOverlay
            WebCardViewIds.webCardView -> overlay

            SheetIds.bottomSheet -> defaultOverlay
            PlaceIds.placeListView -> defaultOverlay
            WidgetPanelIds.widgetPanel -> defaultOverlay
            AiIds.aiAssistant -> defaultOverlay

            WidgetIds.homeTab -> defaultOverlay
            WidgetIds.cartTab -> defaultOverlay
            WidgetIds.profileTab -> defaultOverlay

            CatalogIds.catalogTab -> defaultOverlay

            DataIds.dataPanel -> defaultOverlay
            DetailIds.detailsPanel -> defaultOverlay

            // The device-info variant maps this same id to the same factor of 9.
            ViewIds.sixthViewId -> overlay

            WidgetIds.headerView -> defaultOverlay

            else -> super.strategyForId(id)
        }
    }

    private companion object {

        /**
         * This is the value passed to WidthRatioBehavior for the web card view and sixthViewId.
         */
        private const val THIRD_FACTOR = 9
    }
}
