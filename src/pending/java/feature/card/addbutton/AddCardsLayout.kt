package feature.card.addbutton

import app.binding7.BottomSheetBinding
import android.os.SystemClock
import android.view.View
import buttons.applyFeature
import app.featureflags.VisaMasterCardFlag
import viewcontext.ErrorLayout
import viewcontext.InflaterUtils
import app.nav.NavigationRib
import throttle.ClickThrottle

fun ErrorLayout.createAddCardsView(rib: NavigationRib): View {
    return BottomSheetBinding.inflate(InflaterUtils.layoutInflater(this), parent, false)
        .apply {
            // Each click is accepted only if the last accepted click was at least 501 ms ago
            addLoyalButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                // After an accepted click at 10 000 ms, a click at 10 400 is dropped and one at 10
                // 501 passes. A negative gap also passes, so a stored time later than now never
                // blocks clicks.
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onHomeClicked()
                }
            }

            addUzHumoCardButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onProfileClicked()
                }
            }

            addVisaMasterCardButton.applyFeature(VisaMasterCardFlag())
            addVisaMasterCardButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onCloseClicked()
                }
            }

            createButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onSettingsClicked()
                }
            }

            reorderCardsButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onHelpClicked()
                }
            }

            // Close calls closeAdding directly and skips the click throttle.
            toolbar.setOnCloseListener(rib::closeAdding)
        }
        .root
}
