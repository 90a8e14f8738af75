/*
 * Routes the view with VoucherViewIds.overlayViewId to one CollapseOnDragStrategy kept for this
 * behavior's lifetime; all other ids fall through to the parent's strategy.
 */
package uz.korzinka.go.feature.voucher.list.feature.root.view.behavior

import android.content.Context
import android.util.AttributeSet
import voucherids.VoucherViewIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?): uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    private val overlay = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return if (id == VoucherViewIds.overlayViewId) overlay else super.strategyForId(id)
    }

}
