/*
 * Inflates a button layout for an error screen whose button asks the given Rib to refresh,
 * throttling taps through the shared ClickThrottle timestamp.
 */
package ui.error

import android.os.SystemClock
import android.view.View
import app.binding7.ButtonBinding
import app.sync2.Rib
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.inflateErrorView(rib: Rib): View {
    val binding = ButtonBinding.inflate(
        layoutInflater,
        parent,
        false
    )
    binding.actionButton.setOnClickListener {
        // Clicks within 500 ms of the last accepted click are ignored
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // A negative gap is also accepted; e.g. last 1000, now 1400 gives 400 and is ignored, now
        // 1501 gives 501 and refreshes.
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.refresh()
        }
    }
    return binding.root
}
