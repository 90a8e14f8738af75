/*
 * Returns one drag-collapse strategy, created once per behavior instance, for the Selriren
 * settings id and lets the shared router overlay behavior decide every other id.
 */
package uz.korzinka.go.feature.card.settings.selriren.settings.view.behavior

import android.content.Context
import android.util.AttributeSet
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.CollapseOnDragStrategy
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.LayoutStrategy
import selriren.SelrirenViewIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    private val overlayHandler: LayoutStrategy = CollapseOnDragStrategy()

    /**
     * Only the Selriren settings view collapses on drag. Any other id gets the base class strategy.
     */
    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            SelrirenViewIds.selrirenSettingsId -> overlayHandler
            else -> super.strategyForId(id)
        }
    }
}
