package app.addcard

import android.os.SystemClock
import android.view.View
import app.binding7.ConstraintButtonsBinding
import throttle.ClickThrottle
import app.layout.ErrorLayout
import app.layout.inflaterOf
import feature.feedbackflow.FeedbackContract

/**
 * Inflated without attaching to the parent, so the caller adds the returned root.
 */
fun ErrorLayout.createAddCardView(rib: FeedbackContract): View {
    val binding = ConstraintButtonsBinding
        .inflate(inflaterOf(), parent, false)

    // Each button ignores clicks that come within 500 ms of the last accepted one
    binding.addBankCardButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        // lastClickTime is shared, so a click on any of these buttons also blocks the other two. A
        // negative gap, where the stored time is ahead of the clock, is accepted so a stale value
        // cannot lock the buttons.
        if (elapsed < 0L || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onAddBankCardClick()
        }
    }

    binding.addExistingCardButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        if (elapsed < 0L || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onAddExistingCardClick()
        }
    }

    binding.createNewCardButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        if (elapsed < 0L || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onCreateNewCardClick()
        }
    }

    return binding.root
}
