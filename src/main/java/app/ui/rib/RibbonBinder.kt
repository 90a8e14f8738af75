/*
 * Inflates the card-deletion ribbon and wires its cancel and delete buttons to the CardInput's
 * back and submit actions behind a shared click throttle. It also sets the message according to
 * whether the card being deleted is the last one.
 */
package app.ui.rib

import android.os.SystemClock
import android.view.View
import app.cardinput2.CardInput
import app.databinding.RibbonBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import deletebankcard.DeleteBankCardState
import strings.OtpStrings
import throttle.ClickThrottle
import viewcontext.InflaterUtils

fun ViewContext.bindRibbon(rib: CardInput): View {
    val binding = RibbonBinding.inflate(InflaterUtils.layoutInflater(this), parent, false)
    binding.cancelButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
        // Ignore clicks that come within 500 ms of the previous one
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.updateLastClickTime(elapsedRealtime)
            rib.onBack()
        }
    }
    binding.deleteButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
        // This uses the same ClickThrottle timestamp as the cancel button, so a delete tap within
        // 500 ms of a cancel tap is also dropped. Because the bound is 501, a last click at 10000
        // followed by one at 10400 is dropped, one at 10501 passes, and a negative gap passes too.
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.updateLastClickTime(elapsedRealtime)
            rib.onSubmit()
        }
    }
    // rib.state.state must be a DeleteBankCardState, or the cast throws.
    binding.messageText.text = if ((rib.state.state as DeleteBankCardState).isLast) binding.root.context.getString(OtpStrings.deleteLastCardMessage) else binding.root.context.getString(OtpStrings.deleteCardMessage)
    return binding.root
}
