package clicks

import android.view.View
import throttle.ClickThrottle

/** Runs [onClick] on a tap unless another tap of the app was accepted within the last 500 ms ([ClickThrottle]). */
fun View.setOnSingleClick(onClick: () -> Unit) = setOnClickListener(ClickThrottle.throttledClick(onClick))
