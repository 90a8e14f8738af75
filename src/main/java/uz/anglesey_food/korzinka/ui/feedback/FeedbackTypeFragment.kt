/*
 * Lets the user pick one entry from a feedback list. newInstance stores the list kind and the
 * current choice, as Gson JSON, in the arguments, and the lazy type and select read them back.
 * onActivityCreated sets the title for that kind and calls reloadContent. reloadContent builds
 * FeedbackType items from CachePref.catalog and hands them to MyAdapter. Tapping a row returns
 * that item's tag through MoldUtil.popResult.
 */
package uz.anglesey_food.korzinka.ui.feedback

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
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil

class FeedbackTypeFragment: MoldFragment() {
    companion object {
        private const val TYPE = "arg:type"
        private const val FEEDBACK_TYPE = "arg:feedback_type"

        const val TYPE_APPEAL = 1
        const val TYPE_PROJECT = 2
        const val TYPE_STORE = 3

        fun newInstance(type: Int, select: FeedbackType?): FeedbackTypeFragment {
            val fragment = FeedbackTypeFragment()
            fragment.arguments = Bundle()
            fragment.requireArguments().putInt(TYPE, type)
            // Gson writes a null selection as "null", and fromJson turns "null" back into null, so
            // an empty choice survives the round trip.
            fragment.requireArguments().putString(FEEDBACK_TYPE, Gson().toJson(select))
            return fragment
        }
    }

    /**
     * Without arguments requireArguments throws; an unknown or absent type gives an empty title
     * and an empty list.
     */
    private val type by lazy { requireArguments().getInt(TYPE) }
    private val select: FeedbackType? by lazy { Gson().fromJson(requireArguments().getString(FEEDBACK_TYPE), FeedbackType::class.java) }

    /**
     * Rows are matched to the selection by id only, so a selection with a matching id marks the
     * row even if its name differs.
     */
    class MyAdapter(val activity: Activity, val items: List<FeedbackType>, val select: FeedbackType?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = View.inflate(parent.context, R.layout.feedback_type_item, null)

            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
            val item = items[index]
            val view = holder.itemView
            val tvTitle = view.findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title)
            tvTitle.text = item.name
            val ivSelect = view.findViewById<View>(R.id.iv_select)
            ivSelect.visibility = if (item.id == select?.id) View.VISIBLE else View.GONE
            // With nothing selected every item is shown in the normal text color
            val selectID = select?.id ?: item.id
            // For example, with select id "5" the row with id "5" gets text_color and every other
            // row gets text_color_not_select.
            tvTitle.setTextColor(if (item.id == selectID) activity.resources.getColor(R.color.text_color) else activity.resources.getColor(R.color.text_color_not_select))
            view.setOnClickListener {
                // The tag is the original catalog object, not the FeedbackType wrapper, so the
                // receiver gets the catalog entry itself.
                MoldUtil.popResult(activity, item.tag)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.shop_map_filter, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title)?.apply {
            text = when(type) {
                TYPE_APPEAL -> getString(R.string.select_feed_type)
                TYPE_PROJECT -> getString(R.string.select_project)
                TYPE_STORE -> getString(R.string.select_market)
                else -> ""
            }
        }
        view?.findViewById<View>(uz.loyalty.korzinka.R.id.iv_backstack)?.setOnClickListener {
            activity?.onBackPressed()
        }
        reloadContent()
    }

    private fun reloadContent() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.apply {
            // A span count of 1 lays the rows out in a single column.
            layoutManager = GridLayoutManager(requireActivity(), 1)
        }
        val catalog = CachePref.catalog
        val items = when(type) {
            // A null list in the catalog yields an empty adapter rather than an error.
            TYPE_APPEAL -> catalog.feed_type?.map { FeedbackType(it.id, it.typeName, it) } ?: emptyList()
            TYPE_PROJECT -> catalog.projects?.map { FeedbackType(it.id, it.project, it) } ?: emptyList()
            // Only markets of the chosen project, or all markets if no project is chosen
            TYPE_STORE -> catalog.markets?.filter { (FeedbackFragment.PROJECT?.id ?: it.project_id) == it.project_id }
                ?.map { FeedbackType(it.id, it.getMarkerName(), it) }
                ?.sortedBy { it.name }
                ?: emptyList()
            else -> emptyList()
        }
        recyclerView?.apply {
            // A new adapter is built on every reload, carrying the selection read from the
            // arguments.
            adapter = MyAdapter(requireActivity(), items, select)
        }
    }
}
