/*
 * Gives the promotion activity's collapsible overlay id a CollapseOnDragStrategy and leaves all
 * other ids to the base router overlay behavior.
 */
package uz.korzinka.go.feature.promotion.activity.view.behavior

import android.content.Context
import android.util.AttributeSet
import promotion.OverlayIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    /**
     * A single instance, reused each time the collapsible id is looked up.
     */
    private val overlayBehavior = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            OverlayIds.collapsible -> overlayBehavior
            else -> super.strategyForId(id)
        }
    }
}
