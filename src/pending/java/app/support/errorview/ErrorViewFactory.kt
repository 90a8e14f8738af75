package app.support.errorview

import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import app.binding7.ProfileHeaderBinding
import app.component.ComponentContext
import throttle.lastClickTime
import app.support.click.recordClick
import app.support.view.layoutInflater
import cardpending.component.LoyaltyCardCreateErrorComponent

fun ComponentContext.inflateErrorView(
    rib: LoyaltyCardCreateErrorComponent
): View = ProfileHeaderBinding.inflate(layoutInflater, parent, false).apply {
    closeButton.setOnClickListener {
        val now: Long = SystemClock.elapsedRealtime()

        // Handled only if more than 500 ms passed since the recorded click, or the difference is
        // negative: last 1000, now 1400 is ignored; now 1600 runs.
        if (now - lastClickTime() !in 0L..500L) {
            recordClick(now)
            rib.onClose()
        }
    }

    retryButton.setOnClickListener {
        val now: Long = SystemClock.elapsedRealtime()

        if (now - lastClickTime() !in 0L..500L) {
            recordClick(now)
            rib.retry()
        }
    }

    // Read once at inflation; later state changes do not update visibility.
    retryButton.isVisible = rib.state.value.isRetryVisible()

    supportButton.setOnClickListener {
        val now: Long = SystemClock.elapsedRealtime()

        if (now - lastClickTime() !in 0L..500L) {
            recordClick(now)
            rib.openSupport()
        }
    }
}.root
