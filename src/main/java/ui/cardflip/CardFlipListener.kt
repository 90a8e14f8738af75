package ui.cardflip

import android.animation.ValueAnimator
import android.view.View

/**
 * Flips a card from [front] to [back] as its animator runs from 0 to 1: the front turns away over
 * the first half, then the back, hidden until then, turns in over the second half.
 */
class CardFlipListener(
    private val front: View,
    private val back: View,
) : ValueAnimator.AnimatorUpdateListener {

    init {
        back.visibility = View.GONE
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        if (fraction < 0.5f) {
            front.visibility = View.VISIBLE
            back.visibility = View.GONE
            front.rotationY = 180f * fraction
        } else {
            front.visibility = View.GONE
            back.visibility = View.VISIBLE
            back.rotationY = -180f * (1f - fraction)
        }
    }
}
