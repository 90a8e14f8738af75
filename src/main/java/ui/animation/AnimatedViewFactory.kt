/*
 * Inflates the animated view and wires two paths that call start on the given Navigator. A tap on
 * the click area starts it only when enough time has passed since the last recorded click. The end
 * of the animation starts it as well. The click time lives in the shared ClickThrottle object, so
 * taps on any other view using it count too. Window insets are applied to the click area as
 * padding.
 */
package ui.animation

import android.animation.Animator
import android.os.SystemClock
import android.view.View
import app.di2.Navigator
import throttle.ClickThrottle
import databinding.AnimatedViewBinding
import dev.chrisbanes.insetter.applyInsetter
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils

fun ViewContext.inflateAnimatedView(rib: Navigator): View {
    val viewBinding =
        AnimatedViewBinding.inflate(InflaterUtils.layoutInflater(this), parent, false)
    val clickArea = viewBinding.clickArea
    clickArea.applyInsetter {
        type(false, true, false, false, false, false, false, false) {
            padding(false, false, false, true, false, false, false)
        }
    }
    clickArea.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // ignore repeated clicks within 500 ms
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.start()
        }
    }
    val animationView = viewBinding.animationView
    animationView.addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        // This runs whether or not a tap already started it; the throttle is neither checked nor
        // updated here, and a cancelled animation starts nothing.
        override fun onAnimationEnd(animation: Animator) {
            rib.start()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
    return viewBinding.root
}
