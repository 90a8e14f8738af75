/*
 * Language picker that builds a fixed list of Uzbek, Russian and English items, marks the one
 * whose code equals the saved Pref.language, and shows them in a one-column grid. The adapter
 * gives the marked item a check icon and the selected text colour. It passes the tapped item's
 * code back to the fragment's setLang.
 */
package uz.anglesey_food.korzinka.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment

class LangFragment : MoldFragment() {

    companion object {
        fun newInstance() = LangFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.about_lang, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The code is read once here, so the mark reflects the language at the time the screen was
        // built; if no code matches, no item is marked.
        val currentCode = Pref.language
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        // A span count of 1 makes the grid lay out as a single vertical list.
        recyclerView?.layoutManager = GridLayoutManager(requireActivity(), 1)
        recyclerView?.adapter = MyAdapter(
            this, arrayOf(
                LangItem(
                    getString(R.string.lang_uz),
                    "uz",
                    "uz" == currentCode
                ),
                LangItem(
                    getString(R.string.lang_ru),
                    "ru",
                    "ru" == currentCode
                ),
                LangItem(
                    getString(R.string.lang_en),
                    "en",
                    "en" == currentCode
                )
            ).asList()
        )
    }

    class MyAdapter(val fragment: LangFragment, val items: List<LangItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The item is inflated with a null parent, so layout params from the item root's XML
            // are not applied when the holder is created.
            return object : RecyclerView.ViewHolder(View.inflate(parent.context, R.layout.notify_method_item, null)) {}
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.apply {
                findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title).text = item.name
                // Only the selected item shows iv_select; the others use GONE, so the icon takes
                // no space.
                findViewById<View>(R.id.iv_select).visibility = if (item.select) View.VISIBLE else View.GONE
                findViewById<TextView>(uz.loyalty.korzinka.R.id.tv_title).setTextColor(
                    if (item.select) fragment.resources.getColor(R.color.text_color) else fragment.resources.getColor(
                        R.color.text_color_not_select
                    )
                )
                setOnClickListener {
                    fragment.setLang(item.code)
                }
            }
        }
    }
}
