/*
 * Splash screen that plays a Lottie animation, then opens MainActivity and finishes itself when
 * the animation ends or is cancelled. The listener is attached in onCreate and playback starts in
 * onReady, so the handoff happens only after onReady has triggered the animation.
 */
package uz.korzinka.go.app.splash

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import res.ids.LayoutIds
import res.ids.ViewIds
import app.base2.ScopedActivity
import com.airbnb.lottie.LottieAnimationView
import uz.korzinka.go.app.main.MainActivity

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : ScopedActivity(LayoutIds.secondaryId) {

    private var animationView: LottieAnimationView? = null

    private fun startRootActivity() {
        val mainActivity = MainActivity::class.java
        Intent(this, mainActivity).run {
            // Forwards the extras this activity was launched with, so MainActivity sees the same
            // data. A null bundle is skipped.
            val extras = intent.extras
            if (extras != null) this.putExtras(extras)
            startActivity(this)
        }

        // Finishing takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate, as the core splash screen library
        // requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        animationView = findViewById(ViewIds.secondaryId)
        val listener = AnimatorEndListener(::startRootActivity)
        animationView?.addAnimatorListener(listener)
    }

    override fun onReady() {
        animationView?.playAnimation()
    }

    private class AnimatorEndListener(private val endCallback: () -> Unit) :
        Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = endCallback()
        /**
         * Cancellation also proceeds, so an interrupted animation does not leave the user stuck on
         * the splash.
         */
        override fun onAnimationCancel(animation: Animator) = endCallback()
        override fun onAnimationRepeat(animation: Animator) = Unit
    }
}
