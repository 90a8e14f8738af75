/*
 * Chooses a layout strategy for each child view id in the intro screen's router overlay. The intro
 * first-step id gets a collapse-on-drag strategy and the shared sixth view id gets a width-ratio
 * strategy built with 9. Every other id falls back to the base class. Both strategies are created
 * once per behavior and handed out again on every lookup.
 */
package uz.korzinka.go.feature.card.add.selriren.feature.intro.view.behavior

import android.content.Context
import android.util.AttributeSet
import app.resources.ViewIds
import zoodpayintro.IntroViewIds
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior as BaseRouterOverlayBehavior

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) : BaseRouterOverlayBehavior(context, attrs) {

    private val phoneBehavior = BaseRouterOverlayBehavior.WidthRatioBehavior(9)
    private val firstStepBehavior = BaseRouterOverlayBehavior.CollapseOnDragStrategy()

    override fun strategyForId(id: Int): BaseRouterOverlayBehavior.LayoutStrategy {
        return when (id) {
            IntroViewIds.firstStepId -> firstStepBehavior
            ViewIds.sixthViewId -> phoneBehavior
            else -> super.strategyForId(id)
        }
    }

}
