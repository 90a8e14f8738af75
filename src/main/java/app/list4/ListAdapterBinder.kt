/*
 * Shows ChanceViewRenderer items in a RecyclerView through EasyAdapter. The constructor installs
 * the adapter, submitList replaces its data using one shared ItemDelegate, and each row inflates a
 * StatsBinding filled with the item's date, time and a plural chances label.
 */
package app.list4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.korzinka.go.R
import app.adapter2.BindableViewHolder
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import app.ui.binding11.StatsBinding
import clicks.throttleClick
import ui.chance.ChanceViewRenderer

class ListAdapterBinder(
    view: RecyclerView,
    layoutInflater: LayoutInflater,
    onItemClick: () -> Unit,
) {
    private val adapter = EasyAdapter()
    private val delegate = ItemDelegate(
        layoutInflater = layoutInflater,
        onItemClick = onItemClick,
    )

    init {
        view.adapter = adapter
    }

    fun submitList(items: List<ChanceViewRenderer>?) {
        // A null list is treated as empty, which clears the rows.
        adapter.setData(items.orEmpty(), delegate)
    }

    private class ItemDelegate(
        private val layoutInflater: LayoutInflater,
        val onItemClick: () -> Unit,
    ) : BindableItemController<ChanceViewRenderer, ItemDelegate.ItemViewHolder>() {

        override fun getItemId(data: ChanceViewRenderer): Any {
            // Each item is identified by its own id.
            return data.id
        }

        override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
            val binding = StatsBinding.inflate(layoutInflater, parent, false)
            return ItemViewHolder(binding)
        }

        inner class ItemViewHolder(
            private val viewHolderBinding: StatsBinding,
        ) : BindableViewHolder<ChanceViewRenderer>(viewHolderBinding.root) {

            override fun bind(data: ChanceViewRenderer) {
                viewHolderBinding.subtitle.text = data.chanceDate.date
                viewHolderBinding.caption.text = data.chanceDate.time

                // The title is set only when chances parses as an integer: for "3", the quantity 3
                // both picks the plural form and fills the format argument, while a non-numeric
                // value leaves the title text as it was.
                if (data.chances.toIntOrNull() != null) {
                    viewHolderBinding.title.text = viewHolderBinding.root.resources.getQuantityString(
                        R.plurals.chances,
                        data.chances.toInt(),
                        data.chances.toInt()
                    )
                }
                // The listener is reattached on every bind and takes no arguments, so a click does
                // not report which item was tapped.
                viewHolderBinding.root.throttleClick(onItemClick)
            }
        }
    }
}
