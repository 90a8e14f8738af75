/*
 * Shows a list of StoreRenderer items as title rows in a RecyclerView. The SectionAdapter is
 * attached once at construction, and each bindState call hands it the new list with the one item
 * delegate, which inflates a TitleBinding per row. Row taps go through a click throttle whose
 * last-click time is shared by every row, so a tap on any row blocks taps on all rows for a short
 * time.
 */
package list

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder
import app.model4.StoreRenderer
import app.ui.binding3.TitleBinding
import delegate.DelegateAdapter
import throttle.ClickThrottle

internal class VoucherListView(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onClick: (StoreRenderer) -> Unit,
) {

    private val adapter = SectionAdapter()
    /**
     * Created once and reused on every submit, so rows keep the same click callback.
     */
    private val itemAdapter = VoucherListAdapter(layoutInflater, onClick)

    init {
        view.adapter = adapter
    }

    fun bindState(list: List<StoreRenderer>) {
        adapter.submitItems(list, itemAdapter)
    }

    private class VoucherListAdapter(
        private val layoutInflater: LayoutInflater,
        private val onClick: (StoreRenderer) -> Unit,
    ) : DelegateAdapter<StoreRenderer, VoucherListAdapter.VoucherViewHolder>() {

        /**
         * The Int this delegate reports for an item is the item's id.
         */
        override fun map(data: StoreRenderer): Int {
            return data.id
        }

        override fun createViewHolder(parent: ViewGroup): VoucherViewHolder {
            val viewHolderBinding = TitleBinding.inflate(layoutInflater, parent, false)
            return VoucherViewHolder(viewHolderBinding)
        }

        inner class VoucherViewHolder(
            private val viewHolderBinding: TitleBinding,
        ) : BindableViewHolder<StoreRenderer>(viewHolderBinding.root) {

            override fun bind(data: StoreRenderer) {
                bindItem(data as StoreRenderer)
            }

            fun bindItem(data: StoreRenderer) {
                viewHolderBinding.titleView.text = data.title
                // The listener is set again on each bind so it captures the item currently shown
                // in this row.
                viewHolderBinding.root.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                    // Ignores clicks that come within 500 ms of the previous one
                    if (0L > sinceLastClick || sinceLastClick >= 501L) {
                        ClickThrottle.lastClickTime = elapsedRealtime
                        onClick(data)
                    }
                }
            }
        }
    }
}
