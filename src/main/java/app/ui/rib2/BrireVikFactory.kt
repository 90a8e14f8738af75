/*
 * Inflates a button layout, pads its bottom edge by the navigation-bar inset, and forwards
 * throttled button clicks to rib.onConfirmClick.
 */
package app.ui.rib2

import android.os.SystemClock
import android.view.View
import app.binding6.CalviTroState
import app.ui.binding10.ButtonLayoutBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import dev.chrisbanes.insetter.applyInsetter
import throttle.ClickThrottle
import viewcontext.InflaterUtils

fun ViewContext.inflate2(
    rib: CalviTroState,
): View {
    val inflater = InflaterUtils.layoutInflater(this)
    val viewBinding = ButtonLayoutBinding.inflate(inflater, parent, false)

    viewBinding.root.applyInsetter {
        type(navigationBars = true) { padding(false, false, false, true) }
    }

    viewBinding.button.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // lastClickTime lives in the shared ClickThrottle object, so the gap is measured against
        // the last accepted click of any button using it; elapsedRealtime is not affected by
        // wall-clock changes.
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Ignore clicks that follow the previous one within 500 ms
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onConfirmClick()
        }
    }

    return viewBinding.root
}
