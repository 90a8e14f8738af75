/*
 * Shows a single-column list for picking a shop project, or a city and then one of its districts;
 * the mode comes from an ArgShopFilter passed as JSON in the arguments. reloadContent builds the
 * rows from CachePref.getCatalog(). On first load it lists projects or cities, and tapping an
 * expandable city lists that city's districts under the city as a header row. Tapping a row that
 * does not expand passes its tag to MoldUtil.popResult. The current choices live in
 * ShopMapFragment.CITY, DISTRICT and PROJECT: reloadContent updates them for a tapped city, and
 * MyAdapter reads them to colour and mark rows.
 */
package uz.anglesey_food.korzinka.ui.shop_map

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.City
import uz.anglesey_food.korzinka.datasource.District
import uz.anglesey_food.korzinka.datasource.Project
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.loyalty.korzinka.R as LoyaltyR

class ShopFilterFragment : MoldFragment() {

    /**
     * Parsed lazily on first use, so the arguments must already hold the JSON written by
     * newInstance; requireArguments throws if no arguments were set.
     */
    private val arg: ArgShopFilter by lazy {
        Gson().fromJson(requireArguments().getString(SHOP_FILTER), ArgShopFilter::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.shop_map_filter, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<View>(LoyaltyR.id.iv_backstack)?.setOnClickListener {
            activity?.onBackPressed()
        }
        if (arg.isProject) {
            view?.findViewById<TextView>(LoyaltyR.id.tv_title)?.setText(R.string.filter_shop_type)
        } else {
            view?.findViewById<TextView>(LoyaltyR.id.tv_title)?.setText(R.string.filter_city)
        }
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        // A span count of 1 gives a single-column list.
        recyclerView?.layoutManager = GridLayoutManager(requireActivity(), 1)
        // The adapter starts empty; each row tap calls reloadContent with viewChild = true and the
        // tapped row.
        recyclerView?.adapter = MyAdapter(requireActivity(), mutableListOf()) {
            reloadContent(true, it)
        }

        reloadContent()
    }

    /**
     * viewChild selects district mode for the tapped row; with no row, it builds the top-level
     * list for the current mode.
     */
    private fun reloadContent(viewChild: Boolean = false, mutableList: ShopMapFilter? = null) {
        val catalog = CachePref.getCatalog()
        // A tapped row that does not expand is a final choice. For example, tapping "All cities"
        // passes City("-1", ...) on and stops here.
        if (mutableList != null && !mutableList.child) {
            MoldUtil.popResult(requireActivity(), mutableList.tag)
            return
        }
        val list = if (viewChild) {
            catalog.district?.mapNotNull {
                // Keeps only the districts whose city_id equals the tapped row's id.
                if (it.city_id != (mutableList?.id ?: "")) {
                    null
                } else {
                    ShopMapFilter(it.id, it.district, false, it)
                }
            } ?: mutableListOf()
        } else if (arg.isProject) {
            // A project is listed only if at least one market in the catalog refers to it.
            val toList = catalog.markets?.map { it.project_id } ?: emptyList()
            catalog.projects?.filter { toList.contains(it.id) }?.map {
                ShopMapFilter(
                    it.id, it.project, false, it
                )
            } ?: mutableListOf()
        } else if (arg.isCity) {
            // A city is expandable when at least one district names it in city_id.
            val toList = catalog.district?.map { it.city_id } ?: emptyList()
            catalog.city?.map {
                ShopMapFilter(
                    it.id, it.city, toList.contains(it.id), it
                )
            } ?: mutableListOf()
        } else {
            listOf()
        }
        val tempList = mutableListOf<ShopMapFilter>()

        // The "all" entry is added only when the first row's tag is a City or a Project, so
        // district lists never get one.
        if (arg.isCity && list.isNotEmpty() && list[0].tag is City) {
            val e = City("-1", "", "", "")
            tempList.add(ShopMapFilter("-1", getString(R.string.all_cities), false, e))
            tempList.addAll(list)
        } else if (arg.isProject && list.isNotEmpty() && list[0].tag is Project) {
            val e = Project("-1", "", "", "")
            tempList.add(ShopMapFilter("-1", getString(R.string.all_shops), false, e))
            tempList.addAll(list)
        } else {
            tempList.addAll(list)
        }
        // With nothing to show, the tapped row's tag is passed on instead. On the first load there
        // is no tapped row, so the tag is null.
        if (list.isEmpty()) {
            if (list.size == 1) {
                MoldUtil.popResult(requireActivity(), list[0].tag)
            } else {
                MoldUtil.popResult(requireActivity(), mutableList?.tag)
            }
            return
        }
        if (mutableList != null) {
            if (mutableList.tag is City) {
                // Switching to a different city clears the stored district, because it belonged to
                // the old city.
                if (ShopMapFragment.CITY?.id != (mutableList.tag as City).id) {

                    ShopMapFragment.DISTRICT = null
                }
                ShopMapFragment.CITY = mutableList.tag
            }

            // The selected parent stays on top as a non-expandable header
            val toMutableList = mutableListOf(ShopMapFilter(mutableList.id, mutableList.name, false, mutableList.tag))
            // The header has child = false, so tapping it passes the whole city on as the choice.
            toMutableList.addAll(tempList)
            (view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? MyAdapter)?.let {
                // The items are replaced in place and the whole list is redrawn.
                it.items.clear()
                it.items.addAll(toMutableList)
                it.notifyDataSetChanged()
            }
        } else {
            (view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? MyAdapter)?.let {
                it.items.clear()
                it.items.addAll(tempList)
                it.notifyDataSetChanged()
            }
        }

    }

    override fun onBackPressed(): Boolean {
        val adapter = view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? MyAdapter
        if (adapter != null) {
            // In city mode a list holding districts is the district level, so back returns to
            // the city list instead of leaving.
            if (arg.isCity && adapter.items.isNotEmpty() && adapter.isChild() && adapter.items.any { it.tag is District }) {
                reloadContent()
                return true
            }
        }
        return super.onBackPressed()
    }

    class MyAdapter(val activity: Activity, val items: MutableList<ShopMapFilter>, val reload: (ShopMapFilter) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(View.inflate(parent.context, R.layout.shop_map_filter_item, null)) {}
        }

        override fun getItemCount(): Int {
            return items.size
        }

        // True when no item in the list opens a further sub-list
        fun isChild(): Boolean {
            // At the district level, neither the header nor the districts expand, so this returns
            // true.
            return items.find { it.child } == null
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val item = items[i]
            val v = holder.itemView
            // A row is selected when its id matches the stored choice for its own type (City,
            // District or Project).
            val select =
              (item.tag is City && item.id == ShopMapFragment.CITY?.id )
              || ( item.tag is District && item.id == ShopMapFragment.DISTRICT?.id)
              || (item.tag is Project && item.id == ShopMapFragment.PROJECT?.id)

            // When nothing is stored for a row's type, every row of that type keeps the normal
            // text colour.
            val none = (item.tag is City && ShopMapFragment.CITY == null) || (item.tag is District && ShopMapFragment.DISTRICT ==  null) || (item.tag is Project && ShopMapFragment.PROJECT == null)

            v.findViewById<TextView>(LoyaltyR.id.tv_title).text = item.name
            v.findViewById<TextView>(LoyaltyR.id.tv_title).setTextColor(if (!select && !none) activity.resources.getColor(R.color.text_color_not_select) else activity.resources.getColor(R.color.text_color))

            // This case is the city header above its districts. It is checked only when the city
            // itself is the choice and no district has been picked; otherwise it is greyed.
            if (item.tag is City && isChild()) {
                if (item.id == ShopMapFragment.CITY?.id && ShopMapFragment.DISTRICT == null) {
                    v.findViewById<View>(R.id.iv_select)?.visibility = if (select && isChild()) View.VISIBLE else View.GONE
                } else {
                    v.findViewById<View>(R.id.iv_select)?.visibility = View.GONE
                    v.findViewById<TextView>(LoyaltyR.id.tv_title).setTextColor(activity.resources.getColor(R.color.text_color_not_select))
                }
            } else {
                v.findViewById<View>(R.id.iv_select)?.visibility = if (select && isChild()) View.VISIBLE else View.GONE
            }

            // The forward arrow appears only on expandable rows in a list that has them.
            v.findViewById<View>(R.id.iv_next)?.visibility = if (item.child && !isChild()) View.VISIBLE else View.GONE
            v.setOnClickListener { reload(item) }
        }
    }

    companion object {

        private const val SHOP_FILTER = "arg:shop_filter"

        fun newInstance(arg: ArgShopFilter): ShopFilterFragment {
            val fragment = ShopFilterFragment()
            fragment.arguments = Bundle()
            // The arg is stored as a JSON string under SHOP_FILTER and read back by the lazy arg
            // property.
            fragment.requireArguments().putString(SHOP_FILTER, Gson().toJson(arg))
            return fragment
        }

    }

}
