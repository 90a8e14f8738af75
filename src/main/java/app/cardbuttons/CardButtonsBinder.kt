/*
 * Builds a row of two buttons from ButtonsRowBinding, with the first calling rib.onStart() and the
 * second calling rib.onStop(). Both listeners share the single ClickThrottle.lastClickTime, so an
 * accepted click on either button blocks both buttons for 500 ms.
 */
package app.cardbuttons

import android.os.SystemClock
import android.view.View
import app.qr.binding.ButtonsRowBinding
import feature.screen.ScreenContract
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils

fun ViewContext.addCardButtons(
    rib: ScreenContract
): View {
    // Passing false for attachToParent means parent only supplies layout params, so the caller
    // must add the returned root view itself.
    val binding = ButtonsRowBinding.inflate(
        InflaterUtils.inflater(this),
        parent,
        false
    )

    binding.firstButton.setOnClickListener {
        // Clicks within 500 ms of the previous accepted click are ignored
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The range is inclusive and uses the monotonic elapsedRealtime clock. If the last
        // accepted click was at 10000, a tap at 10500 gives 500 and is dropped, while a tap at
        // 10501 runs. A negative difference is also outside the range, so that tap runs.
        val isClickInSafeTime = elapsedRealtime - ClickThrottle.lastClickTime in 0..500
        if (!isClickInSafeTime) {
            // Only accepted clicks move the timestamp, so taps that are dropped do not extend the
            // blocked window.
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onStart()
        }
    }

    binding.secondButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // This reads the same shared timestamp, so a tap here within 500 ms of an accepted
        // first-button tap is ignored too.
        val isClickInSafeTime = elapsedRealtime - ClickThrottle.lastClickTime in 0..500
        if (!isClickInSafeTime) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onStop()
        }
    }

    return binding.root
}
