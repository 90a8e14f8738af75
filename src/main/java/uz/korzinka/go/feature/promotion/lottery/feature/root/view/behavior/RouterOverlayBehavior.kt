/*
 * Gives the lottery root's collapsible overlay id a single CollapseOnDragStrategy and lets the
 * base router overlay behavior handle every other id.
 */
package uz.korzinka.go.feature.promotion.lottery.feature.root.view.behavior

import android.content.Context
import android.util.AttributeSet
import promotion.OverlayIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    /**
     * The same instance serves every lookup of the collapsible id.
     */
    private val overlayBehavior = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            OverlayIds.collapsible -> overlayBehavior
            else -> super.strategyForId(id)
        }
    }
}
