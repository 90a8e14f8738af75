/*
 * Inflates the consent screen, shows the formatted phone number from the add-card state, and wires
 * its two buttons and agreement links to the flow. Both buttons read and write the same
 * ClickThrottle.lastClickTime, so a tap on either one also blocks the other for the next 500 ms.
 */
package app.consent.ui

import android.os.SystemClock
import android.view.View
import throttle.ClickThrottle
import app.consent.databinding.ConsentViewBinding
import app.phone.flow.PhoneFlow
import strings.OtpStrings
import addcard.store.AddCardState
import links.onLinkClick
import links.setTextWithLinks
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createView(rib: PhoneFlow): View = with(
    ConsentViewBinding.inflate(
        layoutInflater,
        parent,
        false
    )
) {

    // The cast throws if the flow holds any other state type.
    val state = rib.state.state as AddCardState
    message.text = state.formatPhoneNumber()
    // A click within 500 ms of the previous one is ignored
    confirmButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // With the last click at 1000, a tap at 1400 (gap 400) is dropped and one at 1501 (gap
        // 501) runs; a negative gap, where the stored time is ahead of now, is let through.
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onRetry()
        }
    }
    cancelButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onBack()
        }
    }

    userAgreementTextView.setTextWithLinks(
        text = OtpStrings.agreementTemplate,
        links = mapOf(
            "public-offer" to OtpStrings.publicOffer,
            "selriren-terms" to OtpStrings.serviceTerms
        ),
        prefix = root.context.getString(OtpStrings.consentText)
    )
    // Taps on the links set above go to rib.onTagSelected.
    userAgreementTextView.onLinkClick(rib::onTagSelected)

    root
}
