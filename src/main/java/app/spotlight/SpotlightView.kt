/*
 * Shows a guided spotlight. show() attaches the view to the target's root and places the hint
 * after layout. onDraw dims the whole view and erases the highlighter's shape at the target's
 * current window position. dismiss() detaches the view.
 */
package app.spotlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import highlight.Highlighter
import highlight.ViewLocator

/**
 * A dim layer over the target's window with the [Highlighter]'s shape cut out at the target and a
 * hint above it; a tap on it calls [onTargetClick].
 */
class SpotlightView(context: Context) : FrameLayout(context) {
    var onTargetClick: () -> Unit = {}

    private val hint = TextView(context).apply { setTextColor(Color.WHITE) }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private var target: View? = null
    private var highlighter: Highlighter? = null

    init {
        // FrameLayout skips onDraw by default, and the dim and the cut-out are drawn there.
        setWillNotDraw(false)
        // A software layer gives the view its own bitmap, so the CLEAR paint erases the dim pixels
        // to transparent and the window shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        addView(hint, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { onTargetClick() }
    }

    /** Shows [text] [hintOffset] dp above [target], over the target's root view. */
    fun show(target: View, highlighter: Highlighter, text: String, hintOffset: Int) {
        this.target = target
        this.highlighter = highlighter
        hint.text = text
        // Attached only once; a second show() while attached just replaces the target, shape and
        // text.
        if (parent == null) {
            (target.rootView as? ViewGroup)?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Posted so the target's window bounds are read after layout.
        post {
            val bounds = ViewLocator(target).windowBounds
            // Example: target top 400 px, margin 16, offset 8 dp at density 2 gives 400 − 16 − 16
            // = 368. A negative result is clamped to 0.
            hint.y = (bounds.top - highlighter.margin - hintOffset * resources.displayMetrics.density).coerceAtLeast(0f)
            invalidate()
        }
    }

    fun dismiss() {
        // With no target, onDraw returns early, so nothing is drawn even if the view is still
        // drawn once more.
        target = null
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onDraw(canvas: Canvas) {
        val target = target ?: return
        canvas.drawColor(DIM)
        val bounds = ViewLocator(target).windowBounds
        // The bounds are window coordinates; subtracting this view's own window origin turns them
        // into coordinates on this canvas.
        val origin = IntArray(2).also { getLocationInWindow(it) }
        highlighter?.draw(canvas, clearPaint, bounds.right - origin[0], bounds.bottom - origin[1])
    }

    private companion object {
        val DIM = Color.argb(0xB3, 0, 0, 0)
    }
}
