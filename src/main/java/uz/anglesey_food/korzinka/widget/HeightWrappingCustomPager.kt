package uz.anglesey_food.korzinka.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A [CustomPager] as tall as its tallest page. */
class HeightWrappingCustomPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, wrapHeight(this, widthMeasureSpec, heightMeasureSpec))
    }
}

/** The height spec of the tallest child when the given one is not exact. */
internal fun wrapHeight(pager: android.view.ViewGroup, widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
    if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) return heightMeasureSpec
    var height = 0
    for (i in 0 until pager.childCount) {
        val child = pager.getChildAt(i)
        child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        height = maxOf(height, child.measuredHeight)
    }
    return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
}
