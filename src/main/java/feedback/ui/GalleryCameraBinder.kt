/*
 * Inflates the root buttons layout and wires its two buttons to the contract's gallery and camera
 * callbacks, with each click checked against a shared throttle timestamp.
 */
package feedback.ui

import android.os.SystemClock
import android.view.View
import app.ui.binding3.RootButtonsBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import feedback2.FeedbackListContract
import throttle.ClickThrottle

fun ViewContext.bindView(rib: FeedbackListContract): View {
    val binding = RootButtonsBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    // Both buttons read and write ClickThrottle.lastClickTime, so a click on either also blocks
    // the other. For example, if the last accepted click was at 1000, a click at 1500 gives 500
    // and is dropped, while one at 1501 passes.
    binding.firstButton.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsed = currentTime - ClickThrottle.lastClickTime
        // Ignore repeated clicks within 500 ms of the last accepted one
        if (elapsed < 0L || elapsed >= 501L) {
            ClickThrottle.lastClickTime = currentTime
            rib.onGalleryClick()
        }
    }
    binding.secondButton.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsed = currentTime - ClickThrottle.lastClickTime
        if (elapsed < 0L || elapsed >= 501L) {
            ClickThrottle.lastClickTime = currentTime
            rib.onCameraClick()
        }
    }

    return binding.root
}
