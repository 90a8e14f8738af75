/*
 * Sends the pincode overlay id to one CollapseOnDragStrategy instance and hands every other id to
 * the base router overlay behavior.
 */
package uz.korzinka.go.feature.pincode.verification.view.behavior

import android.content.Context
import android.util.AttributeSet
import pincode.OverlayIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    /**
     * Built once with the behavior and returned on every matching lookup.
     */
    private val overlayBehavior = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            OverlayIds.pincode -> overlayBehavior
            else -> super.strategyForId(id)
        }
    }
}
