/*
 * Supplies the dashboard's card pager with one page per list entry, each inflated from the same
 * layout. A null entry shows the create panel, whose button opens the card choice screen. Any
 * other entry shows its name, its card code masked by Util.cardHidden, and a settings button that
 * opens settings for that card code. Each page's key object is its own inflated view, which
 * instantiateItem adds to the container and destroyItem removes.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.ui.cards.CardSettingFragment
import uz.anglesey_food.korzinka.util.Util

class MyCardViewPageAdapter(
    val activity: FragmentActivity,
    val items: List<CardDb?> = arrayListOf(),
) : PagerAdapter() {

    /** Actions the dashboard hands over with its card list (the second blocks the current card). */
    var onAction1: () -> Unit = {}
    var onAction2: () -> Unit = {}
    /** Title and design of each card that is not blocked. */
    var joinedCardIds: List<Pair<String?, Int>> = listOf()

    /**
     * Runs the primary constructor first, then replaces the default no-op actions and the empty
     * joinedCardIds with the given ones.
     */
    constructor(
        activity: FragmentActivity,
        listCard: List<CardDb?>,
        onAction1: () -> Unit,
        onAction2: () -> Unit,
        joinedCardIds: List<Pair<String?, Int>>
    ) : this(activity, listCard) {
        this.onAction1 = onAction1
        this.onAction2 = onAction2
        this.joinedCardIds = joinedCardIds
    }

    override fun getCount(): Int {
        // Null entries count as pages, so a list of two cards and one null gives three pages.
        return items.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val card = items[position]
        val layout = View.inflate(container.context, R.layout.dashboard_card_item, null)
        if (card == null) {
            layout.findViewById<View>(R.id.cv_card_info).visibility = View.GONE
            layout.findViewById<View>(R.id.cv_card_create).visibility = View.VISIBLE
            layout.findViewById<View>(R.id.ll_add_or_create_card).setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    // A click while the activity is paused or stopped adds nothing.
                    if(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                        MoldUtil.addContent(activity,DashboardChoiceFragment.newInstance())
                }

            })
        } else {
            layout.findViewById<View>(R.id.cv_card_info).visibility = View.VISIBLE
            layout.findViewById<View>(R.id.cv_card_create).visibility = View.GONE
            layout.findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title).text = card.name
            layout.findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_card_number).text = Util.cardHidden(card.cardCode)
            // Each listener captures its own card, so the settings screen opens for that page's
            // card code.
            layout.findViewById<View>(R.id.iv_setting).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    MoldUtil.addContent(
                        activity,
                        CardSettingFragment.newInstance(card.cardCode)
                    )
                }
            })
        }
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView(`object` as View)
    }
}
