package app.list4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.binding11.StatsBinding
import click.throttledListener
import ui.chance.ChanceInfo

class ListAdapterBinder(
    view: RecyclerView,
    layoutInflater: LayoutInflater,
    onItemClick: () -> Unit,
) {
    private val adapter = T8.c_2()
    private val delegate = ItemDelegate(
        layoutInflater = layoutInflater,
        onItemClick = onItemClick,
    )

    init {
        // The adapter is attached once here; later content changes go through submitList.
        view.adapter = adapter
    }

    fun submitList(items: List<ChanceInfo>?) {
        // A null list is passed on as an empty list.
        adapter.q(items.orEmpty(), delegate)
    }

    private class ItemDelegate(
        private val layoutInflater: LayoutInflater,
        val onItemClick: () -> Unit,
    ) : U8.b_2<ChanceInfo, ItemDelegate.ItemViewHolder>() {

        override fun m(data: ChanceInfo) {
            // Items need no extra handling here.
        }

        override fun b(parent: ViewGroup): ItemViewHolder {
            val binding = StatsBinding.inflate(layoutInflater, parent, false)
            return ItemViewHolder(binding)
        }

        inner class ItemViewHolder(
            private val viewHolderBinding: StatsBinding,
        ) : a9.b_2<ChanceInfo>(viewHolderBinding.root) {

            override fun O0(data: ChanceInfo) {
                viewHolderBinding.subtitle.text = data.chanceDate.subtitle
                viewHolderBinding.caption.text = data.chanceDate.caption

                // The title is set only when chances parses as an Int; non-numeric text leaves it
                // unchanged.
                if (data.chances.toIntOrNull() != null) {
                    // The count picks the plural form and fills the format argument, e.g. "1"
                    // gives the one form and "5" the other form in English.
                    viewHolderBinding.title.text = viewHolderBinding.root.resources.getQuantityString(
                        R.plurals.chances,
                        data.chances.toInt(),
                        data.chances.toInt()
                    )
                }
                // The listener is set again on every bind, so each item calls the shared
                // onItemClick.
                viewHolderBinding.root.throttledListener(onItemClick)
            }
        }
    }
}
