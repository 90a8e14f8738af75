/*
 * Shows card background designs in a pager, two per page, each taken from a pair in items.
 * selectPosition holds the chosen design's flat index and starts from Pref.getBackgroundPosition
 * for cardNumber. Tapping a design sets it and calls notifyDataSetChanged, which rebuilds every
 * page so the check marks follow the selection.
 */
package uz.anglesey_food.korzinka.ui.cards

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref

class CardPageAdapter(
    private val cardNumber: String,
    private val items: ArrayList<out Pair<Any?, Any?>> = ArrayList(),
    var selectPosition: Int = Pref.getBackgroundPosition(cardNumber)
) :
    PagerAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val model = items[position]
        // Inflated without a parent, then added to the container and returned as the page key that
        // isViewFromObject matches.
        val root = View.inflate(container.context, R.layout.card_design_item, null)
        val image = root.findViewById<ImageView>(R.id.iv_first)

        showImage(image, model.first)

        root.findViewById<ImageView>(R.id.iv_second).apply {
            showImage(this, model.second)
        }

        // Each page holds two designs: left is index position * 2, right is position * 2 + 1
        root.findViewById<View>(R.id.ll_check_left)?.apply {
            // For page 2 the left check shows when selectPosition is 4 and the right when it is 5.
            this.visibility = if (selectPosition == position * 2) View.VISIBLE else View.GONE
        }
        root.findViewById<View>(R.id.ll_check_right)?.apply {
            this.visibility = if (selectPosition == position * 2 + 1) View.VISIBLE else View.GONE
        }
        root.findViewById<View>(R.id.cv_check_left)?.apply {
            this.setOnClickListener {
                selectPosition = position * 2
                // The page that previously held the check is redrawn too, because getItemPosition
                // reports every page as changed.
                notifyDataSetChanged()
            }
        }
        root.findViewById<View>(R.id.cv_check_right)?.apply {
            this.setOnClickListener {
                selectPosition = position * 2 + 1
                notifyDataSetChanged()
            }
        }
        container.addView(root)
        return root
    }

    /**
     * Int items are drawable resource ids; anything else is cast to String and loaded through
     * Picasso.
     */
    private fun showImage(image: ImageView, item: Any?) {
        if (item is Int) image.setImageResource(item)
        else Picasso.get().load(item as String).into(image)
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }
}
