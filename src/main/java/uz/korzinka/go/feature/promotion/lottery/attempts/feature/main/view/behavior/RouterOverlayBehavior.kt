/*
 * Maps the attempts overlay id to a CollapseOnDragStrategy and passes any other id on to the base
 * router overlay behavior's choice.
 */
package uz.korzinka.go.feature.promotion.lottery.attempts.feature.main.view.behavior

import android.content.Context
import android.util.AttributeSet
import attempts.OverlayIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    /**
     * Created once per behavior and returned for every attempts-overlay lookup.
     */
    private val overlayBehavior = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            OverlayIds.attempts -> overlayBehavior
            else -> super.strategyForId(id)
        }
    }
}
