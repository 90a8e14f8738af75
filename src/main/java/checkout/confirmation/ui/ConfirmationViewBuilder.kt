/*
 * Inflates the confirmation screen and connects it to the PaymentView: confirm and cancel call
 * onConfirm and onCancel, and a tapped link in the agreement text is passed to onTagEntered. The
 * root is inflated without attaching, and the caller adds it. Both buttons read and write the one
 * shared lastClickTime, so an accepted tap on either blocks the other as well.
 */
package checkout.confirmation.ui

import android.os.SystemClock
import android.view.View
import app.paymentflow.PaymentView
import databinding.ConfirmationBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import strings.OtpStrings
import links.onLinkClick
import links.setTextWithLinks
import throttle.lastClickTime

fun ViewContext.inflateConfirmationView(rib: PaymentView): View {
    val binding =
        ConfirmationBinding.inflate(
            layoutInflater,
            parent,
            false,
        )
    binding.confirmButton.setOnClickListener {
        // Ignores clicks that come within 500 ms of the previous accepted click.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // With an accepted tap at 1000 and a new one at 1400, the gap is 400, which is in range,
        // so the tap is dropped; a gap of 501 or a negative gap is accepted.
        if (elapsedRealtime - lastClickTime in 0L..500L) return@setOnClickListener
        lastClickTime = elapsedRealtime

        rib.onConfirm()
    }
    binding.cancelButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - lastClickTime in 0L..500L) return@setOnClickListener
        lastClickTime = elapsedRealtime

        rib.onCancel()
    }
    binding.userAgreementTextView.setTextWithLinks(
        text = OtpStrings.strMsgUserAgreement,
        links = mapOf(
            "selriren-terms" to OtpStrings.strTerms1,
        )
    )
    binding.userAgreementTextView.onLinkClick(rib::onTagEntered)


    return binding.root
}
