/*
 * Inflates the confirm dialog layout and wires its two buttons through the shared ClickThrottle.
 * Confirm calls onBackPressed, and cancel calls onCloseRequested.
 */
package app.ui.confirm3

import android.os.SystemClock
import android.view.View
import throttle.ClickThrottle
import app.loyalty.detail.CardDetailsContract
import databinding.ConfirmDialogBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils

fun ViewContext.inflateConfirmCancel(
    rib: CardDetailsContract
): View {
    val inflater = InflaterUtils.layoutInflater(this)
    // The root is not attached to parent, so the caller has to add the returned view.
    val binding = ConfirmDialogBinding.inflate(inflater, parent, false)
    binding.confirmButton.setOnClickListener { _: View? ->
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
        // A click passes only when at least 501 ms have passed since the last accepted click. For
        // example, with the last click at 1000, a click at 1400 gives 400 and is dropped, and one
        // at 1501 runs. A negative gap also passes.
        if (0 > sinceLastClick || sinceLastClick >= 501) {
            ClickThrottle.updateLastClickTime(elapsedRealtime)
            rib.onBackPressed()
        }
    }
    binding.cancelButton.setOnClickListener { v: View? ->
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
        // The timestamp is shared with the confirm button, so a cancel within 501 ms of a confirm
        // is dropped.
        if (0 > sinceLastClick || sinceLastClick >= 501) {
            ClickThrottle.updateLastClickTime(elapsedRealtime)
            rib.onCloseRequested()
        }
    }
    return binding.getRoot()
}
