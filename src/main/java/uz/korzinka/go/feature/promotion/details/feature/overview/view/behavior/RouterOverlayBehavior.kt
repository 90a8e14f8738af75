/*
 * Chooses a layout strategy by child id. The overview container and the collapsible overlay both
 * get one CollapseOnDragStrategy, the ratio container gets a WidthRatioBehavior, and every other
 * id falls through to the base class.
 */
package uz.korzinka.go.feature.promotion.details.feature.overview.view.behavior

import android.content.Context
import android.util.AttributeSet
import overview.ViewIds
import details.ViewIds as ResourceViewIds
import promotion.OverlayIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    private val overlayBehavior = CollapseOnDragStrategy()
    private val secondaryBehavior = WidthRatioBehavior(9)

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            // This id and the collapsible overlay id below return the same object, not two
            // separate strategies.
            ViewIds.overviewContainer -> overlayBehavior
            OverlayIds.collapsible -> overlayBehavior
            ResourceViewIds.ratioContainer -> secondaryBehavior
            else -> super.strategyForId(id)
        }
    }
}
