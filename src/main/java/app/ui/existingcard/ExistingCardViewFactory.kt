/*
 * Inflates the promotion buttons layout. The primary button adds an existing card and the
 * secondary creates a new one. Both taps go through the same ClickThrottle timestamp, so after
 * either is accepted, any throttled tap within the window is ignored.
 */
package app.ui.existingcard

import android.os.SystemClock
import android.view.View
import app.pincode.rib.AddNorviTecComponent
import app.promotion.binding.PromotionButtonsBinding
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createExistingCardView(rib: AddNorviTecComponent): View {
    val binding = PromotionButtonsBinding.inflate(layoutInflater, parent, false)
    with(binding) {
        primaryButton.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // A gap of exactly 500 ms is still dropped, because the check needs 501 or more.
            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
            // Ignore taps within 500 ms of the previous one
            if (0L > sinceLastClick || sinceLastClick >= 501L) {
                // Only accepted taps move the timestamp, so rapid repeated taps do not extend the
                // blocked window.
                ClickThrottle.lastClickTime = elapsedRealtime
                rib.onAddExistingCardClick()
            }
        }
        secondaryButton.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
            if (0L > sinceLastClick || sinceLastClick >= 501L) {
                ClickThrottle.lastClickTime = elapsedRealtime
                rib.onCreateCardClick()
            }
        }
    }
    return binding.root
}
