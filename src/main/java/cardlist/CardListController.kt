/*
 * Shows transactions grouped under date headers in a RecyclerView. render flattens a map of header
 * keys to item collections into one wrapper list, with a header row before each group's item rows.
 * It hands that list and a load state to a StatusAdapter, while setState changes only the load
 * state. A sticky-header decoration treats rows drawn by the header delegate as sticky. The
 * adapter's status row shimmers while the state is READY.
 */
package cardlist

import strings.OtpStrings
import colors.OtpColors
import delegate.DelegateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.WrapperList
import app.adapter2.BindableViewHolder
import app.status2.LoadState
import status.StatusAdapter
import app.stickyheader.StickyHeaderDecoration
import evtedor.HeaderViewRenderer
import evtedor.TransactionViewRenderer
import app.ui.binding9.FrameLayoutBinding
import app.ui.binding9.TextViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import res.Id
import res.Layout

class CardListController(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onShowMore: () -> Unit,
    onChangeHeaderText: (String?) -> Unit
) {
    /**
     * Same callback the sticky-header decoration receives; render also calls it with the first
     * header's month.
     */
    private val headerTextListener = onChangeHeaderText
    private val shimmerDelegate = ShimmerAdapter()
    /**
     * The shimmer delegate draws the status row, and the lambda forwards the adapter's show-more
     * request to onShowMore.
     */
    private val adapter: StatusAdapter = StatusAdapter(shimmerDelegate) {
        onShowMore()
    }
    /**
     * Last load state sent to the adapter, starting at READY; setState compares against it to skip
     * repeated updates.
     */
    private var currentState = LoadState.READY
    /**
     * One delegate instance serves all header rows, and the sticky check identifies a header by
     * this delegate's type.
     */
    private val headerDelegate =
        HeaderItemDelegate(
            layoutInflater
        )
    private val itemDelegate =
        ItemDelegate(
            layoutInflater
        )

    init {
        view.adapter = adapter

        // Positions rendered by the header delegate act as sticky headers
        view.addItemDecoration(
            StickyHeaderDecoration(
                view,
                onChangeHeaderText
            ) { position ->
                if (position >= 0) {
                    // A negative position such as -1 is never a header; otherwise a row is sticky
                    // only when its wrapper exists and its delegate is a HeaderItemDelegate.
                    val item = adapter.getWrapper(position)
                    val delegate = item?.delegate
                    delegate is HeaderItemDelegate
                } else {
                    false
                }
            }
        )
    }

    /**
     * Builds a fresh wrapper list on each call, so rows from earlier renders are replaced. Map
     * iteration order decides row order: for {h1:[a,b], h2:[c]} the rows are h1, a, b, h2, c. A
     * null map yields no rows, but the state is still passed on.
     */
    fun render(map: Map<*, *>?, state: LoadState) {
        val wrapperList = WrapperList.empty()
        map?.forEach { (date, list) ->
            wrapperList.appendItem(date, headerDelegate)
            // Each map value must be a Collection, because the unchecked cast throws otherwise.
            wrapperList.appendAll(list as Collection<Any>, itemDelegate)
        }

        // Only the first key is checked. If it is a HeaderViewRenderer with a non-null month, the
        // listener gets that month. An empty or null map skips the call, and a first key of
        // another type makes the cast throw.
        map?.let { it.keys.firstOrNull() as HeaderViewRenderer? }?.month?.let {
            headerTextListener(it)
        }
        // Recorded before the adapter update, so a later setState with the same state makes no
        // adapter call.
        currentState = state
        adapter.updateWrappers(wrapperList, state)
    }

    /**
     * Forwards only a changed state: READY followed by READY makes one adapter call, not two.
     */
    fun setState(state: LoadState) {
        if (currentState != state) {
            adapter.setLoadState(state)
            currentState = state
        }
    }

    private class ItemDelegate(private val layoutInflater: LayoutInflater) :
        DelegateAdapter<TransactionViewRenderer, BindableViewHolder<TransactionViewRenderer>>() {

        /**
         * Yields the row's transactionId as its mapped value.
         */
        override fun map(model: TransactionViewRenderer): Any? {
            val dataItem = model as TransactionViewRenderer?
            return extractText(dataItem)
        }

        protected fun extractText(item: TransactionViewRenderer?): String? {
            if (item == null) return null
            return item.transactionId
        }

        override fun createViewHolder(parent: ViewGroup): BindableViewHolder<TransactionViewRenderer> {
            return ItemViewHolder(
                FrameLayoutBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

        inner class ItemViewHolder(binding: FrameLayoutBinding) :
            BindableViewHolder<TransactionViewRenderer>(binding.root) {

            private val binding: FrameLayoutBinding

            init {
                this.binding = binding
            }

            override fun bind(data: TransactionViewRenderer) {
               data.let {
                   // Paid rows take the paid amount string and colour, and unpaid rows take the
                   // unpaid ones; the value is formatted into the chosen string resource.
                   val stringId = if (it.isPaid) OtpStrings.paidAmount else OtpStrings.unpaidAmount
                   binding.detailView.text = binding.root.context.getString(stringId,it.value)
                   binding.titleView.text = it.time
                   val textColor = if (it.isPaid) ContextCompat.getColor(binding.root.context, OtpColors.paidText) else ContextCompat.getColor(binding.root.context,OtpColors.unpaidText)
                   binding.detailView.setTextColor(textColor)
                   binding.subtitleView.text = it.title
               }
            }
        }
    }


    class HeaderItemDelegate(private val layoutInflater: LayoutInflater) :
        DelegateAdapter<HeaderViewRenderer, BindableViewHolder<HeaderViewRenderer>>() {

        /**
         * Yields the header model itself as the mapped value.
         */
        public override fun map(model: HeaderViewRenderer): Any? {
            val dataItem: HeaderViewRenderer = model
            return extractHeader(dataItem)
        }

        protected fun extractHeader(data: HeaderViewRenderer): HeaderViewRenderer? {
            return data
        }

        public override fun createViewHolder(parent: ViewGroup): BindableViewHolder<HeaderViewRenderer> {
            val binding: TextViewBinding =
                TextViewBinding.inflate(layoutInflater, parent, false)
            return HeaderViewHolder(binding)
        }

        inner class HeaderViewHolder(binding: TextViewBinding) :
            BindableViewHolder<HeaderViewRenderer>(binding.getRoot()) {

            private val binding: TextViewBinding

            /**
             * Null until bind first runs, then the most recently bound header, which getBoundData
             * exposes.
             */
            private var boundData: HeaderViewRenderer? = null

            init {
                this.binding = binding
            }

            public override fun bind(data: HeaderViewRenderer) {
                // The binding's root is the text view, and it shows the header's date.
                binding.getRoot().setText(data.date)
                boundData = data
            }

            fun getBoundData(): HeaderViewRenderer? {
                return boundData
            }
        }
    }

    private class ShimmerAdapter : StatusAdapter.BaseAdapter() {


        override fun createViewHolder(
            parent: ViewGroup,
            listener: StatusAdapter.Listener
        ): StatusAdapter.BaseViewHolder {
            return ShimmerViewHolder(parent)
        }


        inner class ShimmerViewHolder(parent: ViewGroup) :
            StatusAdapter.BaseViewHolder(parent, Layout.shimmerItem) {

            private val progressView: ShimmerFrameLayout

            init {
                progressView = itemView.findViewById(Id.shimmerLayout)
            }

            /**
             * READY shows the shimmer and starts its animation. Every other state stops the
             * animation and sets GONE, so the row takes no space.
             */
            public override fun bind(state: LoadState) {
                when (state) {
                    LoadState.READY -> {
                        progressView.startShimmer()
                        progressView.visibility = View.VISIBLE
                    }
                    else -> {
                        progressView.stopShimmer()
                        progressView.visibility = View.GONE
                    }
                }
            }
        }
    }

}
