/*
 * Chooses a layout strategy for each child view id in the phone screen's router overlay. Only the
 * shared sixth view id is overridden, with a width-ratio strategy built with 9 that is created
 * once and reused. Every other id goes to the base class.
 */
package uz.korzinka.go.feature.card.add.selriren.feature.phone.view.behavior

import android.content.Context
import android.util.AttributeSet
import app.resources.ViewIds
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior as BaseRouterOverlayBehavior

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) : BaseRouterOverlayBehavior(context, attrs) {

    private val phoneBehavior = BaseRouterOverlayBehavior.WidthRatioBehavior(9)

    override fun strategyForId(id: Int): BaseRouterOverlayBehavior.LayoutStrategy {
        return when (id) {
            ViewIds.sixthViewId -> phoneBehavior
            else -> super.strategyForId(id)
        }
    }

}
