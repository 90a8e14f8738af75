/*
 * Shows TypeSelectItem entries as buttons in a RecyclerView and reports taps through the onClick
 * callback given to the constructor. The constructor attaches an EasyAdapter and a spacing
 * decoration to the view. setItems hands each new list to that adapter together with the single
 * ItemAdapter. Each bound row gets a listener that throttles taps against the shared lastClickTime
 * timestamp before calling onClick.
 */
package app.items

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import throttle.lastClickTime
import typeselect.TypeSelectItem
import app.ui.bindings.ButtonBinding
import decor.DecorBuilder
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import app.adapter2.BindableViewHolder

class EntryListController(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onClick: (TypeSelectItem) -> Unit
) {

    private val recyclerAdapter = EasyAdapter()
    private val itemAdapter = ItemAdapter(layoutInflater, onClick)

    init {
        view.apply {
            adapter = recyclerAdapter
            addItemDecoration(createDecoration())
        }
    }

    private fun createDecoration(): RecyclerView.ItemDecoration {
        return DecorBuilder()
            .addOffsetDecor(
                SpaceItemDecoration()
            )
            .build()
    }

    /**
     * A null list is ignored, so the rows already shown stay in place.
     */
    fun setItems(items: List<TypeSelectItem>?) {
        if (items != null) {
            recyclerAdapter.setData(items, itemAdapter)
        }
    }

    private class ItemAdapter(
        private val layoutInflater: LayoutInflater,
        private val onClick: (TypeSelectItem) -> Unit
    ) : BindableItemController<TypeSelectItem, ItemAdapter.ItemViewHolder>() {

        /**
         * Items are told apart by their value, so two entries with the same value count as the
         * same item for the adapter.
         */
        override fun getItemId(data: TypeSelectItem): Any = data.value

        override fun createViewHolder(group: ViewGroup?) =
            ButtonBinding.inflate(layoutInflater, group, false).let {
                ItemViewHolder(it)
            }

        inner class ItemViewHolder(private val viewHolderBinding: ButtonBinding) :
            BindableViewHolder<TypeSelectItem>(viewHolderBinding.root) {

            override fun bind(data: TypeSelectItem) {
                // A new listener is set on every bind, so a recycled row always reports the item
                // it currently shows.
                itemView.setOnClickListener(
                    ItemClickListener(
                        adapter = this@ItemAdapter,
                        data = data
                    )
                )

                viewHolderBinding.root.setText(data.title)
            }
        }

        private class ItemClickListener(
            private val adapter: ItemAdapter,
            private val data: TypeSelectItem
        ) : View.OnClickListener {

            override fun onClick(view: View) {
                val currentTime = SystemClock.elapsedRealtime()
                // Ignores repeated clicks within 500 ms of the previous one
                if (currentTime - lastClickTime !in 0L..500L) {
                    lastClickTime = currentTime
                    adapter.onClick(data)
                }
            }
        }
    }
}
