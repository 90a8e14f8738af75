/*
 * Builds a bottom-sheet view: it inflates the binding against this ViewContext's parent, wires
 * five buttons and the toolbar icon to NavigationRib callbacks, and returns the root view. All
 * five button listeners read and write the one shared ClickThrottle.lastClickTime, so an accepted
 * click on any button also blocks clicks on every other button for the same window.
 */
package feature.card.addbutton

import app.binding7.BottomSheetBinding
import android.os.SystemClock
import android.view.View
import app.feature.applyFeature
import app.featureflags.VisaMasterCardFlag
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import app.nav.NavigationRib
import throttle.ClickThrottle

fun ViewContext.createAddCardsView(rib: NavigationRib): View {
    // attachToRoot is false, so the returned root is not yet added to parent and the caller must
    // attach it.
    return BottomSheetBinding.inflate(InflaterUtils.layoutInflater(this), parent, false)
        .apply {
            // Each click is accepted only if the last accepted click was at least 501 ms ago
            primaryButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Example: if the last accepted click was at 10000 ms and this one is at 10400 ms,
                // the gap is 400 and the click is dropped; at 10501 ms the gap is 501 and it goes
                // through.
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                // A negative gap, meaning the stored time is ahead of the current clock, is also
                // accepted, so a stale or future timestamp cannot block clicks for good.
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    // Only accepted clicks move the timestamp, so tapping quickly again and again
                    // does not keep pushing the window forward.
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onHomeClicked()
                }
            }

            secondaryButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onProfileClicked()
                }
            }

            tertiaryButton.applyFeature(VisaMasterCardFlag())
            tertiaryButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onCloseClicked()
                }
            }

            quaternaryButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onSettingsClicked()
                }
            }

            closeButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onHelpClicked()
                }
            }

            // Close calls onBackClicked directly and skips the click throttle.
            toolbar.setOnIconClickListener(rib::onBackClicked)
        }
        .root
}
