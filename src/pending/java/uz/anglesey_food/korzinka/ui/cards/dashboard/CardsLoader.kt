/*
 * Builds the two linked dashboard pagers from the cards stored in Room. The read runs on the IO
 * dispatcher, and while it finds no cards it is retried every 100 ms on the main looper. The page
 * list is the cards plus, with fewer than five, a trailing null page for creating a card.
 * view_pager gets one background image per page and vp_card gets the cards, and both reopen at the
 * activity's saved page index. A CardPageChangeListener is attached last and fired once for the
 * current page, which starts the first content load.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.util.Util

class CardsLoader(
    val fragment: DashboardFragment,
    private val cards: Ref.ObjectRef<List<CardDb?>?>
) {

    suspend fun load() {
        withContext(Dispatchers.IO) {
            cards.also {
                // A null database or DAO gives null here, which counts as empty below and leads to
                // a retry.
                val carts = fragment.db?.cardDao()?.getAllAsync()?.await()
                it.element = carts
            }
        }
        if (cards.element.isNullOrEmpty()) {
            // The retry has no limit: it repeats every 100 ms until at least one card is returned.
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.uiScope.launch {
                    load()
                }
            }, 100)
            return
        }
        val cardList = mutableListOf<CardDb?>().also { mutableList ->
            cards.element?.forEach {
                mutableList.add(it)
            }
        }
        // Empty trailing page for creating a new card
        if (cardList.count() < 5) {
            cardList.add(null)
        }
        fragment.vp_card?.setViewPager(fragment.view_pager)
        fragment.view_pager?.setViewPager(fragment.vp_card)
        fragment.vp_card?.clipToPadding = false
        // The limit is set to the page count, so every page stays loaded.
        fragment.vp_card?.offscreenPageLimit = cardList.count()
        // A negative margin of 80 dp makes neighbouring card pages overlap the current one.
        fragment.vp_card?.pageMargin = -Util.convertDpToPixel(80f, fragment.requireActivity()).toInt()
        fragment.myViewPagerAdapter = MyViewPageAdapter(
            mutableListOf<Int>().also { arr ->
                cardList.forEach {
                    arr.add(
                        if (it == null) R.drawable.bgr_create_card
                        else Pref.BACKGROUND[Pref.getBackgroundPosition(it.cardCode ?: "")]
                    )
                }
            })
        fragment.view_pager?.adapter = fragment.myViewPagerAdapter
        fragment.mainActivity?.let {
            // Both pagers jump to the saved index without animation.
            fragment.view_pager?.setCurrentItem(it.currentCardPageIndex, false)
        }
        fragment.myCardViewPagerAdapter = MyCardViewPageAdapter(
            fragment.requireActivity(),
            cardList.toList()
        )
        fragment.vp_card?.adapter = fragment.myCardViewPagerAdapter
        fragment.mainActivity?.let {
            fragment.vp_card?.setCurrentItem(it.currentCardPageIndex, false)
        }
        if (!TextUtils.isEmpty(fragment.focusCardNumber)) {
            // After 500 ms, jumps to the card whose card code equals focusCardNumber; nothing happens if
            // none matches.
            Handler(Looper.getMainLooper()).postDelayed({
                cardList.find { it?.cardCode == fragment.focusCardNumber }?.let { focusedCard ->
                    val index = cardList.indexOf(focusedCard)
                    fragment.view_pager?.currentItem = index
                }
            }, 500)
        }

        fragment.ll_dashboard_card_header?.apply {
            findViewById<ProgressBar>(R.id.pb_card_history)?.visibility = View.GONE
        }
        // The listener is created only after both adapters exist, because its first load reads
        // myCardViewPagerAdapter.
        fragment.cardPageChangeListener = CardPageChangeListener(this@CardsLoader)
        fragment.vp_card?.addOnPageChangeListener(fragment.cardPageChangeListener!!)
        // Adding the listener does not report the page already shown, so onPageSelected is called
        // here to load it.
        fragment.cardPageChangeListener?.onPageSelected(fragment.vp_card!!.currentItem)
    }
}
