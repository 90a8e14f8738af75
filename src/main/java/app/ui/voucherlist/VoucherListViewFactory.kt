package app.ui.voucherlist

import app.cache.Dispatcher
import throttle.lastClickTime
import app.voucher.databinding.VoucherListBinding
import app.voucher.details.voucherInfoView
import app.voucher.rib.VoucherListRibBase
import com.arkivanov.decompose.extensions.android.ViewContext as c_2
import N0.d_2
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible

/**
 * Creates the voucher list view for the given [rib].
 *
 * @param rib the [VoucherListRibBase] instance
 * @return the root view
 */
fun c_2.build(rib: VoucherListRibBase): View {
    val binding = VoucherListBinding.inflate(d_2.c(this), parent, false)
    val inflater = d_2.c(this)
    val recyclerView = binding.recyclerView
    // Card clicks pass the card to the rib. Voucher clicks pass both the id and the name.
    val adapter = Dispatcher(recyclerView, inflater, { rib.onOpenCard(it) },
        { id, name -> rib.onOpenVoucher(id, name) })
    // Applies the system window insets to the overlay.
    l7.e_2.a(binding.root) { insetter ->
        l7.d_2.d(insetter, false, true, true, false, false, false, false, false, { type ->
            l7.c_2.c(type, false, false, false, false, false, true, false, 95, null)
        }, 249, null)
    }
    binding.navigationBack.setOnClickListener {
        // Ignores clicks that follow the previous one within 500 ms.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - lastClickTime
        // This uses the same 500 ms guard and shared lastClickTime as other debounced buttons. A
        // negative elapsed time is accepted.
        if (0L > elapsed || elapsed >= 501L) {
            lastClickTime = elapsedRealtime
            rib.onClose()
        }
    }
    // The items and the empty-layout visibility come from the state value read at build time. An
    // empty voucher list shows emptyVouchersLayout.
    adapter.setItems(rib.state.b().vouchers)
    binding.emptyVouchersLayout.isVisible = rib.state.b().vouchers.isEmpty()
    binding.root.setOnCloseOverlay {
        rib.onCloseOverlay()
    }
    binding.root.setDismiss { rib.onCloseOverlay() }
    binding.root.childrenOverlay(
        rib.overlay,
        lifecycle,
        VoucherListRibBase.ChildConfig.EmptyChild
    ) { parent, newStack, _ ->
        when (val child = newStack.a().b()) {
            is VoucherListRibBase.ChildConfig.EmptyChild -> parent.addView(View(d_2.b(this)))
            is VoucherListRibBase.ChildConfig.RibChild -> {
                parent.addView(voucherInfoView(child.rib))
            }
        }
    }
    return binding.root
}
