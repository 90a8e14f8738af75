/*
 * Maps each VoucherChild variant of a child stack to its own view factory and places the resulting
 * view as the sole content of a container.
 */
package app.rib.view4

import android.view.ViewGroup
import app.payment.qr.createView as createDetailsQrView
import app.rib4.createView as createOverviewView
import app.vouchers.VoucherRib
import app.rib.child.ChildRibViews
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.router.stack.ChildStack

/**
 * Replaces the content of [parent] with the view of the active child of [newStack].
 */
internal fun ViewContext.renderStackChild(
    parent: ViewGroup,
    newStack: ChildStack<*, VoucherRib.VoucherChild>,
) {
    // Clearing first keeps a single child view attached; the previous view is discarded, not
    // reused, each time this runs.
    parent.removeAllViews()
    // Only the active entry is rendered. QrRibChild alone goes through ChildRibViews with this
    // ViewContext passed explicitly.
    when (val child = newStack.active.instance) {
        is VoucherRib.VoucherChild.QrRibChild -> parent.addView(ChildRibViews.createView(this, child.state))
        is VoucherRib.VoucherChild.OverviewRibChild -> parent.addView(createOverviewView(child.state))
        is VoucherRib.VoucherChild.DetailsQrRibChild -> parent.addView(createDetailsQrView(child.state))
    }
}
