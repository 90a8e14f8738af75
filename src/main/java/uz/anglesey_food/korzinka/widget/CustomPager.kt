package uz.anglesey_food.korzinka.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that can be paired with another one ([setViewPager]): while this one scrolls, the
 * paired pager follows it page by page and by offset (the dashboard pairs its card pager with the
 * amounts pager).
 */
open class CustomPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var pairedPager: ViewPager? = null
    private var following = false

    fun setViewPager(pager: ViewPager?) {
        pairedPager = pager
    }

    /** Scrolls to the given page and offset without settling, as the paired pager does. */
    fun setCurrentItem(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        following = true
        try {
            val page = width - paddingLeft - paddingRight + pageMargin
            scrollTo(((position + positionOffset) * page).toInt(), scrollY)
        } finally {
            following = false
        }
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        super.onPageScrolled(position, offset, offsetPixels)
        if (following) return
        when (val other = pairedPager) {
            is CustomPager -> if (!other.following) other.setCurrentItem(position, offset, offsetPixels)
            is HeightWrappingViewPager -> other.setCurrentItem(position, offset, offsetPixels)
        }
    }
}
