/*
 * Reads oval size and margin from dimension resources once, at construction, then on every draw
 * builds a new path around the given point, rotates it and paints it.
 */
package highlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import res.Dimens

/**
 * A [Highlighter] that draws an oval rotated by 30 degrees around its center.
 */
class OvalHighlighter(context: Context) : Highlighter {
    val width: Int
    val height: Int
    override val margin: Int

    init {
        width = context.resources.getDimensionPixelSize(Dimens.ovalWidth)
        height = context.resources.getDimensionPixelSize(Dimens.ovalHeight)
        margin = context.resources.getDimensionPixelSize(Dimens.ovalMargin)
    }

    /**
     * right and bottom mark the oval's centre, not its edge; the shape extends dx and dy beyond
     * them on each side.
     */
    override fun draw(canvas: Canvas, paint: Paint, right: Int, bottom: Int) {
        canvas.drawPath(
            Path().apply {
                // Integer division runs before conversion, so an odd width such as 25 px gives dx
                // 12 and an oval 24 px wide.
                val dx = (width / 2).toFloat()
                val dy = (height / 2).toFloat()
                addOval(RectF(
                    right - dx,
                    bottom - dy,
                    right + dx,
                    bottom + dy
                ), Path.Direction.CCW)

                val matrix = Matrix()
                val rect = RectF()
                // Exact bounds of the unrotated oval give the pivot, which is (right, bottom) up
                // to float rounding.
                computeBounds(rect, true);
                matrix.postRotate(30f, rect.centerX(), rect.centerY())
                transform(matrix)

            },
            paint
        )
    }

    private companion object
}
