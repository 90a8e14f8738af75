package clicks

import android.view.View
import throttle.ClickThrottle

/** Runs [action] on a click of this view unless an accepted click of any view was 0..500 ms ago. */
fun View.throttleClick(action: () -> Unit) {
    setOnClickListener(ClickThrottle.throttledClick(action))
}
