/*
 * A pull-to-refresh layout that stops intercepting a gesture once it moves sideways beyond the
 * touch slop, leaving horizontal scrolling to its children.
 */
package uz.korzinka.go.ui.view.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

class SwipeRefreshLayout(context: Context, attrs: AttributeSet?)
	: androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {
	private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
	private var downX = 0F
	private var ignoreTouch = false

	// Once a horizontal drag exceeds the touch slop, the gesture is left to the children
	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		when (ev.action) {
			MotionEvent.ACTION_DOWN -> {
				downX = ev.x
				ignoreTouch = false
			}
			MotionEvent.ACTION_MOVE -> {
				val xDiff = abs(ev.x - downX)
				// The flag stays set until the next ACTION_DOWN, so moving back within the slop
				// doesn't hand the gesture back to the refresh handling.
				if (ignoreTouch || xDiff > touchSlop) {
					ignoreTouch = true
					return false
				}
			}
		}

		return super.onInterceptTouchEvent(ev)
	}
}
