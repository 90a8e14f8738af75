/*
 * Chooses a layout strategy for each child view id in the create-card phone screen's overlay. The
 * card step id collapses on drag and the shared sixth view id uses a width-ratio strategy built
 * with 9. Any other id gets the base class's strategy. Both strategy objects live as long as the
 * behavior and are returned again on every call.
 */
package uz.korzinka.go.feature.card.create.feature.phone.view.behavior

import android.content.Context
import android.util.AttributeSet
import app.resources.ViewIds
import cardcreate.CreateCardViewIds
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior as BaseRouterOverlayBehavior

internal class RouterOverlayBehavior(
    context: Context,
    attrs: AttributeSet?
) : BaseRouterOverlayBehavior(context, attrs) {

    private val cardBehavior = BaseRouterOverlayBehavior.CollapseOnDragStrategy()
    private val phoneBehavior = BaseRouterOverlayBehavior.WidthRatioBehavior(9)

    override fun strategyForId(id: Int): BaseRouterOverlayBehavior.LayoutStrategy {
        return when (id) {
            CreateCardViewIds.cardStepId -> cardBehavior
            ViewIds.sixthViewId -> phoneBehavior
            else -> super.strategyForId(id)
        }
    }

}
