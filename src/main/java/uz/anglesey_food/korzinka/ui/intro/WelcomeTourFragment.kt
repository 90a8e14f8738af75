/*
 * Shows a five-page swipeable introduction, then hands off to the local password screen.
 * onCreateView inflates the layout, and onActivityCreated then links the pager to the tab strip
 * and the nested adapter and binds the next, begin and skip buttons. A page-change listener swaps
 * which buttons are visible, and it is also called once by hand so the first page starts in the
 * right state. Begin and skip both lead to openContent, which picks a password mode from the
 * stored password and closes the host activity.
 */
package uz.anglesey_food.korzinka.ui.intro

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.ui.local_password.ArgPasswordEnum
import uz.anglesey_food.korzinka.ui.local_password.LocalPasswordActivity

class WelcomeTourFragment : MoldFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.welcome_tour, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val pager = view?.findViewById<ViewPager>(uz.loyalty.korzinka.R.id.view_pager)

        val tabLayout = view?.findViewById<TabLayout>(uz.loyalty.korzinka.R.id.tab_layout)
        tabLayout?.setupWithViewPager(pager)

        pager?.adapter = CardPageAdapter()

        view?.findViewById<View>(R.id.btn_next)?.setOnClickListener {
            pager?.run {
                // Moves forward one page with a smooth scroll; on the last page this button is
                // hidden by the listener below.
                setCurrentItem(currentItem + 1, true)
            }
        }
        view?.findViewById<View>(R.id.btn_begin)?.setOnClickListener {
            openContent()
        }
        view?.findViewById<View>(R.id.btn_skip)?.setOnClickListener {
            openContent()
        }

        val listener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // On the last page only the begin button is offered
                if (position == pager!!.adapter!!.count - 1) {
                    view?.findViewById<View>(R.id.btn_begin)?.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.btn_next)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.btn_skip)?.visibility = View.INVISIBLE
                } else {
                    view?.findViewById<View>(R.id.btn_begin)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.btn_next)?.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.btn_skip)?.visibility = View.VISIBLE
                }
            }
        }
        pager?.addOnPageChangeListener(listener)
        // Called directly for page 0 so the buttons start as next and skip shown and begin gone,
        // before any swipe happens.
        listener.onPageSelected(0)
    }

    fun openContent() {
        val pass = Pref.localePassword
        // TextUtils.isEmpty treats null and "" alike, so either one opens the screen in
        // INTRO_CREATE mode; any stored value opens it in CHECK mode.
        LocalPasswordActivity.open(requireActivity(), if (TextUtils.isEmpty(pass)) ArgPasswordEnum.INTRO_CREATE else ArgPasswordEnum.CHECK)
        // The password activity is started first, then the activity hosting the tour is closed.
        activity?.finish()
    }

    /**
     * Supplies a fixed five pages, each built from scratch out of its position.
     */
    class CardPageAdapter : PagerAdapter() {
        override fun getCount(): Int = 5

        /**
         * instantiateItem returns the page view itself as its key, so the match is a plain
         * equality test.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean = view == any

        /**
         * POSITION_NONE tells the pager to treat every page as changed on notifyDataSetChanged, so
         * pages are rebuilt instead of kept.
         */
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View? = View.inflate(container.context, R.layout.welcome_tour_item, null)
            view?.findViewById<ImageView>(R.id.image)?.setImageResource(getIcon(position))
            view?.findViewById<TextView>(R.id.text)?.setText(getText(position))
            container.addView(view)
            return view!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }


        /**
         * Any position from 4 up falls to the else branch, so with a count of 5 the last page gets
         * ic_page4.
         */
        @DrawableRes
        private fun getIcon(position: Int): Int {
            return when (position) {
                0 -> R.drawable.ic_page0
                1 -> R.drawable.ic_page1
                2 -> R.drawable.ic_page2
                3 -> R.drawable.ic_page3
                else -> R.drawable.ic_page4
            }
        }

        @StringRes
        private fun getText(position: Int): Int {
            return when (position) {
                0 -> R.string.page_0
                1 -> R.string.page_1
                2 -> R.string.page_2
                3 -> R.string.page_3
                else -> R.string.page_4
            }
        }
    }
}
