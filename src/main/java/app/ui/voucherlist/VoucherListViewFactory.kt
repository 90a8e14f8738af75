/*
 * Builds the voucher list overlay view and wires a Dispatcher over the recycler view, which
 * forwards card selection and redeem actions to the component. The list and the empty-state layout
 * are filled once from the current state. The back button, dim tap and collapse close or leave the
 * overlay, and a child router shows voucher details.
 */
package app.ui.voucherlist

import throttle.lastClickTime
import app.voucher.databinding.VoucherListBinding
import voucher.view.createView as voucherInfoView
import app.stack.VoucherListView
import app.voucher.VoucherListState
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import dev.chrisbanes.insetter.applyInsetter
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible

/**
 * Creates the voucher list view for the given [rib].
 *
 * @param rib the [VoucherListView] instance
 * @return the root view
 */
fun ViewContext.build(rib: VoucherListView): View {
    val binding = VoucherListBinding.inflate(layoutInflater, parent, false)
    val inflater = layoutInflater
    val recyclerView = binding.recyclerView
    // The first lambda forwards the selected item, and the second forwards the voucher id and name
    // to redeem.
    val adapter = Dispatcher(recyclerView, inflater, { rib.selectCard(it) },
        { id, name -> rib.redeemVoucher(id, name) })
    // Applies the system window insets to the overlay.
    binding.root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(bottom = true)
        }
    }
    binding.navigationBack.setOnClickListener {
        // Ignores clicks that follow the previous one within 500 ms.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - lastClickTime
        // The throttle uses the shared lastClickTime, so a tap on another screen within 500 ms
        // also blocks this one.
        if (0L > elapsed || elapsed >= 501L) {
            lastClickTime = elapsedRealtime
            rib.onClose()
        }
    }
    // Items and empty visibility come from a single state snapshot; this function does not observe
    // later state changes.
    adapter.setItems((rib.state.state as VoucherListState).vouchers)
    binding.emptyVouchersLayout.isVisible = (rib.state.state as VoucherListState).vouchers.isEmpty()
    binding.root.setOnDimClickListener {
        rib.onBack()
    }
    // The dim tap and collapse both call onBack, while the back button calls onClose.
    binding.root.collapseOverlay { rib.onBack() }
    binding.root.bindRouter(
        rib.routerState,
        lifecycle,
        VoucherListView.ChildSlot.EmptyChild
    ) { parent, newStack, _ ->
        when (val child = newStack.active.instance) {
            is VoucherListView.ChildSlot.EmptyChild -> parent.addView(View(context))
            is VoucherListView.ChildSlot.RibChild -> {
                // Shows the voucher info view built from the child's component.
                parent.addView(voucherInfoView(child.rib))
            }
        }
    }
    return binding.root
}
