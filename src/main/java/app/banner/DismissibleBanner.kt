package app.banner

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * Manages the lifecycle of a slide-in/slide-out banner overlay.
 *
 * The banner is inserted into [viewGroup] on [show] and animated in from off-screen (top).
 * [hide] animates it out and removes it. The user can dismiss the banner by tapping it
 * or dragging it upwards.
 * The tag serves as identity: a second [show] call with the same tag is a no-op.
 *
 * @param view      The banner view to animate and manage.
 * @param viewGroup The container the banner is temporarily added to.
 * @param onHide    Called (with the current tag) after the exit animation completes.
 */
internal class DismissibleBanner(
    private val view: View,
    private val viewGroup: ViewGroup,
    private val onHide: (String?) -> Unit,
) {
    /**
     * A null tag means hidden, so hide() then does nothing and show(null) is ignored.
     */
    private var tag: String? = null
    private var animator: ValueAnimator? = null

    /**
     * Screen y of the banner at its shown position. Drags may not move it lower than this.
     */
    private var restingY: Float = 0f
    private var lastRawY: Float = 0f
    private var downRawX: Float = 0f
    private var downRawY: Float = 0f
    /**
     * Stays true while the pointer stays within touch slop of the down point, so that ACTION_UP
     * treats the gesture as a tap.
     */
    private var isDragging: Boolean = false

    private val interpolator = FastOutSlowInInterpolator()


    // Status bar height, resolved once.
    private val statusBarHeight: Int = getStatusBarHeight(viewGroup.context)
    // Single source of truth for the hidden off-screen translation value.
    private val hiddenTranslation: Float get() = -(height + statusBarHeight).toFloat()
    private val touchSlop: Int =
        ViewConfiguration.get(viewGroup.context).scaledTouchSlop

    /**
     * Measured once on first use. measureHeight adds to topMargin, so a second run would add the
     * status bar height twice. NONE skips locking, so touch this only from one thread.
     */
    private val heightLazy = lazy(LazyThreadSafetyMode.NONE, ::measureHeight)
    init { setupTouchListener() }

    fun hide() {
        if (tag == null) return // already hidden
        // Stops a running animation so it no longer writes translationY.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        animateHide(from = view.translationY, to = hiddenTranslation)
    }

    fun show(newTag: String?) {
        // Repeating the current tag is a no-op, even while that banner is animating out.
        if (tag == newTag) return
        tag = newTag

        // Attach to the container if not already present.
        if (view.parent == null) {
            viewGroup.addView(view)
            // Starts one banner height plus the status bar above its position, so it slides in
            // from off-screen.
            view.translationY = hiddenTranslation
        }

        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        animateTranslationY(from = view.translationY, to = 0f)
    }

    private fun animateTranslationY(from: Float, to: Float) {
        animator = ValueAnimator.ofFloat(from, to).apply {
            interpolator = this@DismissibleBanner.interpolator
            addUpdateListener {
                (it.animatedValue as Float).let { t ->
                    view.translationY = t
                    // Updated every frame. When the animation ends, this is the y at translation
                    // 0.
                    restingY = view.y
                }
            }
            start()
        }
    }

    private fun animateHide(from: Float, to: Float) {
        animator = ValueAnimator.ofFloat(from, to).apply {
            interpolator = this@DismissibleBanner.interpolator
            addUpdateListener {
                (it.animatedValue as Float).let { t -> view.translationY = t }
            }
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Remove view and clear state
                        viewGroup.removeView(view)
                        // onHide receives the tag before it is cleared.
                        onHide(tag)
                        tag = null
                    }
                }
            )
            start()
        }
    }


    /**
     * If status_bar_height is not found, getIdentifier returns 0 and getDimensionPixelSize throws.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val statusBarHeight = context.resources.getDimensionPixelSize(
            context.resources.getIdentifier("status_bar_height", "dimen", "android"),
        )
        return statusBarHeight
    }
    /**
     * A click only if the pointer moved less than touch slop on both axes.
     */
    private fun isClick(x: Float, y: Float) = abs(x - downRawX) < touchSlop && abs(y - downRawY) < touchSlop

    private val height: Int
        get() = heightLazy.value


    private fun measureHeight(): Int {
        with(view) {
            // Include the status bar offset in the top margin before measuring.
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = topMargin + statusBarHeight
            }
            // A fixed width is measured exactly. Any other width gets AT_MOST with size 0.
            val wSpec = if (layoutParams.width > 0) {
                MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY)
            } else {
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.AT_MOST)
            }

            // Without a fixed height, UNSPECIFIED lets the content decide the height.
            val hSpec = if (layoutParams.height > 0) {
                MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY)
            } else {
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            }

            measure(wSpec, hSpec)
            return measuredHeight
        }
    }

    private fun setupTouchListener() {
        // Returning true consumes every event, so this view always receives the whole gesture.
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    downRawX = event.rawX
                    downRawY = event.rawY
                    lastRawY = downRawY
                }

                MotionEvent.ACTION_MOVE -> {
                    val rawX = event.rawX
                    val rawY = event.rawY

                    // Moves the view on every move event, even inside touch slop.
                    dragView(v, rawY)
                    lastRawY = rawY
                    if (!isClick(rawX, rawY)) {
                        isDragging = false
                    }
                }

                MotionEvent.ACTION_UP -> {
                    when {
                        isDragging -> hide() // tap -> ensure hidden

                        // Hides the banner if it was released more than one status bar height
                        // above its resting position.
                        restingY - v.y > statusBarHeight -> hide() // swipe-up beyond threshold

                        else -> if (animator?.isRunning != true) animateTranslationY(from = v.translationY, to = 0f)
                    }
                }
            }
            true
        }
    }

    private fun dragView(v: View, rawY: Float) {
        // Change in y since the last event; negative means upward.
        val dy = rawY - lastRawY
        val proposedY = v.y + dy
        // Allow dragging upward to hide; don't allow moving below the resting position.
        if (proposedY < restingY) {
            v.y = proposedY
            // Dismisses at half the status bar height. For example, with a 72 px bar, an upward
            // drag of more than 36 px hides it.
            if (restingY - v.y > statusBarHeight / 2) {
                // If the user has dragged enough upward, dismiss the banner immediately.
                hide()
            }
        }
    }
}
