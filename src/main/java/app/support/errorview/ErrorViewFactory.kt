/*
 * Builds the loyalty card error sheet view and wires its close, retry and support buttons to the
 * component's onClose, retry and openSupport. All three buttons share one click timestamp in
 * ClickThrottle, so an accepted tap on any of them blocks taps on all three for 500 ms.
 */
package app.support.errorview

import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import app.binding7.LoyaltyCardErrorSheetBinding
import app.loyalty.errorsheet.ErrorSheetState
import com.arkivanov.decompose.extensions.android.ViewContext
import throttle.ClickThrottle.lastClickTime
import throttle.ClickThrottle.updateLastClickTime
import com.arkivanov.decompose.extensions.android.layoutInflater
import cardpending.component.LoyaltyCardCreateErrorComponent

fun ViewContext.inflateErrorView(
    rib: LoyaltyCardCreateErrorComponent
): View = LoyaltyCardErrorSheetBinding.inflate(layoutInflater, parent, false).apply {
    closeButton.setOnClickListener {
        val now: Long = SystemClock.elapsedRealtime()

        // With a last accepted tap at 1000 ms, a tap at 1300 gives 300, which is in range and is
        // dropped; a tap at 1600 gives 600 and runs. A negative gap is also outside the range, so
        // it runs.
        if (now - lastClickTime() !in 0L..500L) {
            updateLastClickTime(now)
            rib.onClose()
        }
    }

    retryButton.setOnClickListener {
        val now: Long = SystemClock.elapsedRealtime()

        if (now - lastClickTime() !in 0L..500L) {
            updateLastClickTime(now)
            rib.retry()
        }
    }

    // Read once when the view is inflated, so later state changes do not update it; the cast
    // throws if the state is not an ErrorSheetState.
    retryButton.isVisible = (rib.state.state as ErrorSheetState).isRetryVisible()

    supportButton.setOnClickListener {
        val now: Long = SystemClock.elapsedRealtime()

        if (now - lastClickTime() !in 0L..500L) {
            updateLastClickTime(now)
            rib.openSupport()
        }
    }
}.root
