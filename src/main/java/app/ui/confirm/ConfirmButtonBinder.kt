/*
 * Inflates a single-button layout, wires its button to close the given component, and returns the
 * root view for the caller to place.
 */
package app.ui.confirm

import android.os.SystemClock
import android.view.View
import app.binding7.SingleButtonBinding
import app.selection.ui.MelroDorComponent
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.bindConfirmButton(rib: MelroDorComponent): View {
    // Inflated without attaching to parent. The caller adds the returned view.
    val binding = SingleButtonBinding.inflate(layoutInflater, parent, false)
    val confirmButton = binding.actionButton
    confirmButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // ClickThrottle.lastClickTime is shared, so an accepted locale-list tap also blocks this
        // button. Example: last accept at 10000, click at 10300 gives 300 and is ignored; a click
        // at 10600 gives 600 and closes. A negative gap lies outside the range and is accepted.
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        // Ignores repeated clicks within 500 ms of the last accepted one
        if (elapsed !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onClose()
        }
    }
    return binding.root
}
