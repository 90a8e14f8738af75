package uz.anglesey_food.korzinka.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** A ViewPager as tall as its tallest page (the card settings' card designs). */
class HeightWrappingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, wrapHeight(this, widthMeasureSpec, heightMeasureSpec))
    }

    /** Scrolls to the given page and offset without settling, following another pager. */
    fun setCurrentItem(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val page = width - paddingLeft - paddingRight + pageMargin
        scrollTo(((position + positionOffset) * page).toInt(), scrollY)
    }
}
