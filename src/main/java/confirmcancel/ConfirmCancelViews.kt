/*
 * Inflates a bottom bar with two buttons, pads it by the navigation-bar inset, and forwards taps
 * to the presenter as confirm or cancel. Both buttons read and write the one shared lastClickTime,
 * so the throttle works across them.
 */
package confirmcancel

import android.os.SystemClock
import android.view.View
import app.history3.PresenterView
import app.ui.binding6.LinearButtonsBinding
import throttle.lastClickTime
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import dev.chrisbanes.insetter.applyInsetter

fun ViewContext.inflateConfirmCancel(rib: PresenterView): View =
    LinearButtonsBinding.inflate(layoutInflater, parent, false).apply {
        root.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }
        // A tap that comes within 500 ms of the last accepted tap is ignored
        firstButton.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - lastClickTime
            // Example: last accepted tap at 1000 ms, a tap at 1400 gives 400 and is dropped, while
            // a tap at 1501 gives 501 and is accepted; a negative difference is also accepted.
            if (sinceLastClick !in 0L..500L) {
                lastClickTime = elapsedRealtime
                rib.onConfirmClicked()
            }
        }
        // Because the timestamp is shared, a cancel tap within 500 ms of an accepted confirm tap
        // is dropped too.
        secondButton.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - lastClickTime
            if (sinceLastClick !in 0L..500L) {
                lastClickTime = elapsedRealtime
                rib.onCancelClicked()
            }
        }
    }.root
