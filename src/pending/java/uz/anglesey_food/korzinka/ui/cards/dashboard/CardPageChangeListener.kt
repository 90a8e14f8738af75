/*
 * Responds to swipes on the card pager. When a page is selected, it stores the index here and in
 * the activity, where CardsLoader reads it back. It also moves the background pager to the same
 * page and reloads that card's content.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.launch

class CardPageChangeListener(val loader: CardsLoader) : ViewPager.OnPageChangeListener {

    var currentPosition = 0

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageScrollStateChanged(state: Int) {
        // Pull-to-refresh is on only while the pager is idle, so it is off during a drag or
        // settle.
        loader.fragment.swipe_refresh?.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
    }

    override fun onPageSelected(newPosition: Int) {
        currentPosition = newPosition
        loader.fragment.mainActivity?.currentCardPageIndex = newPosition
        loader.fragment.view_pager?.setCurrentItem(newPosition, true)
        reloadCardContent()
    }

    internal fun reloadCardContent() {
        // Each reload starts a new coroutine in the fragment's UI scope; earlier loads are not
        // cancelled.
        loader.fragment.uiScope.launch {
            val cardContentLoader = CardContentLoader(this@CardPageChangeListener)
            cardContentLoader.loadCardContent()
        }
    }
}
