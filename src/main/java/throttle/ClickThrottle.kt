package throttle

import android.os.SystemClock
import android.view.View

/**
 * The time (elapsed realtime, ms) of the last accepted click, shared by every throttled view of
 * the app: a click within 500 ms of the last accepted one is dropped.
 */
object ClickThrottle {
    @JvmStatic
    var lastClickTime: Long = 0L

    fun lastClickTime(): Long = lastClickTime

    fun updateLastClickTime(time: Long) {
        lastClickTime = time
    }

    /** A listener that runs [onClick] unless the last accepted click was 0..500 ms ago. */
    fun throttledClick(onClick: () -> Unit): View.OnClickListener = View.OnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime !in 0L..500L) {
            lastClickTime = now
            onClick()
        }
    }
}

/** The shared time of the last accepted click, see [ClickThrottle]. */
var lastClickTime: Long
    get() = ClickThrottle.lastClickTime
    set(value) {
        ClickThrottle.lastClickTime = value
    }
