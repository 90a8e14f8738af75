/*
 * Draws one or two white, shadowed ovals behind the children of a vertical LinearLayout, tilted in
 * opposite directions around the view's centre. The size starts from dimension resources and can
 * change through setWidth and setHeight, which update the centre and radii and then ask for a new
 * layout and a redraw. onMeasure forces that size on the view. A styled boolean attribute decides
 * whether the second oval is drawn.
 */
package uz.korzinka.go.feature.promotion.details.feature.overview.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.res.ids.DimenIds
import app.res.ids.StyleableIds

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both ovals share this paint. The fill starts white and setBackgroundColor replaces it. The
     * shadow has an 8 px blur and no offset, so it spreads evenly around each oval.
     */
    private val shadowPaint = Paint().apply {
        setShadowLayer(8f, 0f, 0f, Color.parseColor("#40000000"))
        color = Color.WHITE
    }

    /**
     * Radii are half the oval dimensions, so each oval spans its full dimension around the centre.
     */
    private var radiusX = resources.getDimensionPixelSize(DimenIds.ovalWidth).toFloat() / 2
    private var radiusY = resources.getDimensionPixelSize(DimenIds.ovalHeight).toFloat() / 2
    private var height = resources.getDimensionPixelSize(DimenIds.counterHeight)
    private var width = resources.getDimensionPixelSize(DimenIds.counterWidth)
    private var visible = true
    /**
     * Integer division happens before the conversion to float, so a width of 101 px gives a centre
     * of 50, not 50.5.
     */
    private var centerX = (width / 2).toFloat()
    private var centerY = (height / 2).toFloat()
    /**
     * Read once in init from the styled attributes, and true when the attribute is absent.
     */
    private var showSecondOval: Boolean

    init {
        orientation = VERTICAL
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.styleableAttrs, defStyleAttr, 0)
        showSecondOval = typedArray.getBoolean(StyleableIds.attrIndex, true)
        typedArray.recycle()
    }

    /**
     * The ovals are drawn before super.dispatchDraw so the children paint over them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (visible) {
            if (showSecondOval) {
                // save and restore stop each rotation from carrying over to the next oval or to
                // the children.
                canvas.save()
                // This oval is tilted by +30 degrees around the centre and the oval below by -30,
                // so together they cross.
                canvas.rotate(30f, centerX, centerY)
                canvas.drawOval(
                    centerX - radiusX,
                    centerY - radiusY,
                    centerX + radiusX,
                    centerY + radiusY,
                    shadowPaint
                )
                canvas.restore()
            }

            canvas.save()
            canvas.rotate(-30f, centerX, centerY)
            canvas.drawOval(
                centerX - radiusX,
                centerY - radiusY,
                centerX + radiusX,
                centerY + radiusY,
                shadowPaint
            )
            canvas.restore()

        }
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // super still measures the children, but the view's own size is forced to the stored width
        // and height, whatever the parent's specs allow.
        setMeasuredDimension(width, height)
    }

    /**
     * Only the oval colour changes; the view's background is left as it is.
     */
    override fun setBackgroundColor(color: Int) {
        shadowPaint.color = color
        invalidate()
    }

    fun setHeight(height: Int) {
        this.height = height
        this.centerY = (height / 2).toFloat()
        val scale = (height.toFloat() / resources.getDimensionPixelSize(DimenIds.counterHeight))
        this.radiusX =
            (resources.getDimensionPixelSize(DimenIds.ovalWidth).toFloat() / 2) * scale
        // requestLayout makes onMeasure pick up the new size, and invalidate redraws the ovals
        // around the new centre.
        requestLayout()
        invalidate()
    }

    // Only toggles the drawn ovals; the view's own visibility is left unchanged.
    override fun setVisibility(visibility: Int) {
        this.visible = visibility == View.VISIBLE
        invalidate()
    }

    fun setWidth(width: Int) {
        this.width = width
        this.centerX = (width / 2).toFloat()
        val scale = (width.toFloat() / resources.getDimensionPixelSize(DimenIds.counterWidth))
        this.radiusY =
            resources.getDimensionPixelSize(DimenIds.ovalHeight).toFloat() / 2 * scale
        requestLayout()
        invalidate()
    }
}
