/*
 * Inflates a confirmation dialog whose buttons call the rib's confirm and cancel methods and whose
 * agreement text carries clickable links. Both buttons are rate-limited through one shared
 * timestamp, so a click on either one also blocks the other for the next 500 ms.
 */
package app.confirmdialog

import android.os.SystemClock
import android.view.View
import cardinput.PaymentView
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import databinding.ConfirmDialogBinding
import strings.OtpStrings
import links.onLinkClick
import links.setTextWithLinks
import throttle.ClickThrottle

abstract class ConfirmDialogView {

    companion object {
        @JvmStatic
        fun ViewContext.createView(rib: PaymentView): View {
            val binding = ConfirmDialogBinding.inflate(layoutInflater, parent, false)
            binding.confirmButton.setOnClickListener {
                // Clicks within 500 ms of the previous accepted click are ignored
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                // The check accepts when the stored time is ahead of now, or when 501 ms or more
                // have passed; with the last click at 1000 and now at 1400 it skips, and at 1501
                // it runs.
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.confirm()
                }
            }
            // Uses the same ClickThrottle timestamp as the confirm button, so a cancel right after
            // a confirm is dropped.
            binding.cancelButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onCancel()
                }
            }
            // The keys identify the two links placed inside the agreement text, and each key is
            // paired with that link's string resource.
            val links = mapOf(
                "public-offer" to OtpStrings.public_offer_link,
                "privacy-policy" to OtpStrings.privacy_policy_link,
            )
            // The third argument is the confirm button's label, so the agreement text can refer to
            // the button by its actual text.
            binding.userAgreementTextView.setTextWithLinks(OtpStrings.confirm_dialog_user_agreement, links,
                binding.root.context.getString(OtpStrings.confirm_dialog_user_agreement_confirm_button)
            )
            // Clicks on the embedded links are passed to rib.selectTag rather than handled here.
            binding.userAgreementTextView.onLinkClick(rib::selectTag)
            return binding.root
        }
    }
}
