/*
 * Shows locales in a RecyclerView. An EasyAdapter holds the rows, ListItemAdapter inflates and
 * binds each one, and SpacingDecoration sets the gaps. The constructor attaches the adapter and
 * decoration once, and setItems then replaces the data on each call. A tap reports the row's
 * Locale through onClick, subject to the shared click throttle.
 */
package app.ui.list

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.locale8.LocaleItem
import app.locale.databinding.LocaleItemBinding
import app.locale.res.Dimens
import throttle.ClickThrottle
import decor.DecorBuilder
import decor.OffsetDecor
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import app.adapter2.BindableViewHolder
import java.util.Locale

class ListBinder(layoutInflater: LayoutInflater, view: RecyclerView, onClick: (Locale) -> Unit) {
    private val adapter: EasyAdapter
    private val itemAdapter: ListItemAdapter

    init {
        adapter = EasyAdapter()
        // One controller instance is reused for every setData call.
        itemAdapter = ListItemAdapter(layoutInflater, onClick)
        view.adapter = adapter
        view.addItemDecoration(createDecoration())
    }

    private fun createDecoration(): RecyclerView.ItemDecoration = DecorBuilder()
        .addOffsetDecor(SpacingDecoration())
        .build()

    fun setItems(list: List<LocaleItem>?) {
        // A null list is ignored and the current rows stay as they are.
        list?.let {
            adapter.setData(list, itemAdapter)
        }
    }

    /**
     * Gives every row equal side padding and bottomSpacing on the sides between rows, with none
     * above the first row or below the last.
     */
    private class SpacingDecoration : OffsetDecor {
        private var sideSpacing: Int? = null
        private var bottomSpacing: Int? = null

        private fun Context.getSideSpacing(): Int = resources.getDimensionPixelSize(Dimens.sideSpacing)

        private fun Context.getBottomSpacing(): Int = resources.getDimensionPixelSize(Dimens.bottomSpacing)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val context = view.context
            // Relies on the adapter set in ListBinder's init being an EasyAdapter.
            val adapter = parent.adapter as EasyAdapter
            val position = parent.getChildViewHolder(view).adapterPosition
            val lastItemPosition = (adapter.itemCount - 1)
            // Both dimensions are reread on every call, so the fields only hold the latest value
            // and are non-null from here on.
            sideSpacing = context.getSideSpacing()
            bottomSpacing = context.getBottomSpacing()
            // Example with 3 items and bottomSpacing 16. Row 0 gets top 0 and bottom 16, row 1
            // gets 16 and 16, and row 2 gets 16 and 0, so neighbouring rows end up 32 px apart. A
            // view being removed has adapterPosition -1 and gets both offsets.
            val topOffset: Int = if (position != 0) bottomSpacing!! else 0
            val bottomOffset: Int = if (position != lastItemPosition) bottomSpacing ?: 0 else 0
            val offset: Int = sideSpacing ?: 0

            outRect.set(offset, topOffset, offset, bottomOffset)
        }
    }

    private class ListItemAdapter(
        private val inflater: LayoutInflater,
        private val onClick: (Locale) -> Unit,
    ) : BindableItemController<LocaleItem, ListItemAdapter.ItemViewHolder>() {

        /**
         * Rows are identified by languageName, so two items with the same name share an id.
         */
        override fun getItemId(data: LocaleItem): Any = data.languageName

        override fun createViewHolder(group: ViewGroup): ItemViewHolder {
            val binding: LocaleItemBinding = LocaleItemBinding.inflate(inflater, group, false)
            return ItemViewHolder(binding)
        }

        inner class ItemViewHolder(
            viewHolderBinding: LocaleItemBinding,
        ) : BindableViewHolder<LocaleItem>(viewHolderBinding.root) {

            private val binding: LocaleItemBinding = viewHolderBinding

            override fun bind(data: LocaleItem): Unit = with(binding) {
                // The listener is set again on each bind, so a recycled view reports the locale of
                // the item now bound to it.
                itemView.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // Uses the same shared timestamp as the confirm button, so a tap on either one
                    // throttles the other.
                    val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
                    // Ignores repeated clicks within 500 ms of the last accepted one
                    if (elapsed !in 0L..500L) {
                        ClickThrottle.lastClickTime = elapsedRealtime
                        onClick.invoke(data.locale)
                    }
                }
                // The binding's root is the text view itself, so the name is set on it directly.
                root.text = data.languageName
            }
        }
    }
}
