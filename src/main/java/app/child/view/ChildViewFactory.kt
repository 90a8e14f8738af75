/*
 * Builds the view for the active child of a voucher-checking component. It inflates a layout
 * binding, then fills the router container with one bound child view each time the children
 * callback runs.
 */
package app.child.view

import android.view.View
import app.navigation5.CheckVoucherComponent
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import scanner.bindScannerView
import viewbinding.TordaRoBinding
import voucher8.bindVoucherView
import voucherdisplay.bindVoucherDisplayView

/**
 * Inflates the stack router layout and shows the view of the rib's active child in it.
 */
fun ViewContext.createBrireVik(rib: CheckVoucherComponent): View {
    // The binding is inflated with attachToParent set to false, so the caller must attach the
    // returned root itself.
    val binding = TordaRoBinding.inflate(layoutInflater, parent, false)
    bindChildren(binding = binding, rib = rib)
    return binding.root
}

private fun ViewContext.bindChildren(rib: CheckVoucherComponent, binding: TordaRoBinding) {
    // Each callback clears the container first, so at most one child view is shown at a time.
    binding.routerView.children(rib.view, lifecycle) { container, stack, _ ->
        container.removeAllViews()

        // Only the active stack entry is rendered, and the third callback argument is ignored.
        val child = stack.active.instance
        when (child) {
            is CheckVoucherComponent.Child.ScannerChild ->
                container.addView(bindScannerView(child.parent))

            is CheckVoucherComponent.Child.CheckVoucherDisplayChild ->
                container.addView(bindVoucherDisplayView(child.parent))

            is CheckVoucherComponent.Child.CheckVoucherInputChild ->
                container.addView(bindVoucherView(child.parent))
        }
    }
}
