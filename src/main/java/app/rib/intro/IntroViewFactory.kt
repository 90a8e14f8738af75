/*
 * Inflates the intro screen, pads it clear of the status and navigation bars, and forwards toolbar
 * navigation and throttled button clicks to the IntroRib.
 */
package app.rib.intro

import android.os.SystemClock
import android.view.View
import app.ui.binding4.ButtonToolbarBinding
import binding2.IntroRib
import throttle.ClickThrottle
import dev.chrisbanes.insetter.applyInsetter
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.inflateIntroView(
    rib: IntroRib
): View {
    val binding = ButtonToolbarBinding.inflate(
        layoutInflater,
        parent,
        false
    )
    val layout = binding.root
    layout.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }
    binding.toolbar.setOnNavigationClickListener {
        rib.onCloseIntro()
    }
    binding.button.setOnClickListener {
        // Ignores clicks that come within 500 ms of the last accepted one
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        // Rejected clicks leave the timestamp unchanged: with the last accepted click at 1000, a
        // click at 1400 gives 400 and is dropped, and a click at 1501 gives 501 and passes; a
        // negative gap also passes.
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onContinueClicked()

        }
    }
    return layout
}
