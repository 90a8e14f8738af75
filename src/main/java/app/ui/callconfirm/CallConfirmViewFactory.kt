/*
 * Inflates the call-confirm view, fills the title and description from the rib's
 * ContactSupportState message, and sends the two buttons to the rib's open and close actions. Both
 * buttons use the shared ClickThrottle timestamp, so an accepted tap on either one blocks the
 * other for the throttle window.
 */
package app.ui.callconfirm

import android.os.SystemClock
import android.view.View
import app.contact.support.ContactSupportState
import app.message.CallRib
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createCallView(rib: CallRib): View {
    val binding = CallConfirmViewBinding.inflate(layoutInflater, parent, false)
    // The cast throws ClassCastException if the rib's state is not a ContactSupportState.
    val state = (rib.state.state as ContactSupportState).message
    binding.description.text = state.description
    binding.title.text = state.title
    binding.callButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // If the last accepted tap was at 1000 ms, a tap at 1400 gives 400 and is dropped, while
        // 1501 gives 501 and passes. A negative gap means the stored time is ahead of this clock,
        // and it also passes.
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Ignore taps within 500 ms of the previous one
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onOpenAction()
        }
    }
    binding.confirmButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onCloseAction()
        }
    }
    return binding.root
}
