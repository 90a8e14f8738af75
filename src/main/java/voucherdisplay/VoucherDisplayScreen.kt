package voucherdisplay

import android.view.View
import checkvoucher.display.CheckVoucherDataDisplayState
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import databinding.VoucherDisplayBinding
import dev.chrisbanes.insetter.applyInsetter
import throttle.ClickThrottle
import voucher4.PromotionDetailsOverviewIntent

/**
 * The checked voucher: its code, description, balance and end date. The store never changes the
 * details it was seeded with, so they are shown once; the button hands the check back.
 */
fun ViewContext.bindVoucherDisplayView(rib: PromotionDetailsOverviewIntent): View {
    val binding = VoucherDisplayBinding.inflate(layoutInflater, parent, false)
    binding.root.applyInsetter {
        type(navigationBars = true, statusBars = true) { padding(vertical = true) }
    }
    val details = (rib.state.value as CheckVoucherDataDisplayState).details
    binding.codeText.text = details.voucherCode
    binding.descriptionText.text = details.description
    binding.balanceText.text = details.balance
    binding.expiryText.text = details.expireData
    binding.doneButton.setOnClickListener(ClickThrottle.throttledClick(rib::onRetry))
    return binding.root
}
