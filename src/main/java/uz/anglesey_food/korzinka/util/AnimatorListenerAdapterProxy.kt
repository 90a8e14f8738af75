/*
 * Gives an open AnimatorListenerAdapter whose six callbacks, including pause and resume, are empty
 * overrides. A subclass overrides only the events it needs.
 */
package uz.anglesey_food.korzinka.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

open class AnimatorListenerAdapterProxy : AnimatorListenerAdapter() {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationPause(animator: Animator) {
    }

    override fun onAnimationResume(animator: Animator) {
    }
}
