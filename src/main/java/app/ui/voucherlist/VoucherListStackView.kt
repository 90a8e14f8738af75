package app.ui.voucherlist

import android.view.View
import app.rib.view4.createBrireVik
import app.router.bind.VoucherListComponent
import app.ui.binding11.TordaRoBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import promotion.lottery.ui.createView as createLotteryView

/**
 * The voucher list's stack (the promotion details' voucher list child): only the active child's
 * view is shown, the list first, a card's lottery or a voucher's details over it.
 */
fun ViewContext.createView(rib: VoucherListComponent): View {
    val binding = TordaRoBinding.inflate(layoutInflater, parent, false)
    binding.root.children(rib.state, lifecycle) { parent, newStack, _ ->
        parent.removeAllViews()
        when (val child = newStack.active.instance) {
            is VoucherListComponent.Child.LotteryChild -> parent.addView(createLotteryView(child.rib))
            is VoucherListComponent.Child.VoucherDetailsChild -> parent.addView(createBrireVik(child.rib))
            is VoucherListComponent.Child.VoucherListChild -> parent.addView(build(child.rib))
        }
    }
    return binding.root
}
