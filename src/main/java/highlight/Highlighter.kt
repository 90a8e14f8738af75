package highlight

import android.graphics.Canvas
import android.graphics.Paint

/** The shape a spotlight cuts out at a view's (right, bottom) corner, and the margin it keeps around it. */
interface Highlighter {
    val margin: Int

    fun draw(canvas: Canvas, paint: Paint, right: Int, bottom: Int)
}
