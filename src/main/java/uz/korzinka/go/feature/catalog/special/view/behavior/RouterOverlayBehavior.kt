/*
 * Gives the special catalog view a drag-collapse strategy and ViewIds.sixthViewId a
 * WidthRatioBehavior built with 9. Any other id falls through to the shared router overlay
 * behavior.
 */
package uz.korzinka.go.feature.catalog.special.view.behavior

import android.content.Context
import android.util.AttributeSet
import catalog.CatalogViewIds
import app.resources.ViewIds
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.CollapseOnDragStrategy
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.LayoutStrategy
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.WidthRatioBehavior

internal class RouterOverlayBehavior(
    context: Context,
    attrs: AttributeSet?
) : uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    private val overlayHandler: LayoutStrategy = CollapseOnDragStrategy()
    /**
     * Both strategies are built once with the behavior and returned on every lookup for their id.
     */
    private val overlayConfig: LayoutStrategy = WidthRatioBehavior(9)

    override fun strategyForId(id: Int): LayoutStrategy {
        // Branches match top to bottom, so an id equal to both constants would get overlayHandler.
        return when (id) {
            CatalogViewIds.specialCatalogId -> overlayHandler
            ViewIds.sixthViewId -> overlayConfig
            else -> super.strategyForId(id)
        }
    }

    private companion object Companion
}
