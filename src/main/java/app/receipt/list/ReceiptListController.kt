/*
 * Drives a RecyclerView that lists loyalty receipts grouped under date headers. It uses one
 * StatusAdapter that holds the flattened rows, plus a shimmer/progress status row. submitSections
 * turns a map of headers to renderer lists into a WrapperList, pairing each item with the delegate
 * adapter for its renderer type. The last row of each section loses its divider. updateState then
 * changes only the load state. The sticky header decoration finds headers by checking which
 * delegate owns a position. Clicks on retro and purchase rows build a
 * TransactionDetailsConfigurationData when the row is bound and hand it to onDetailedReceiptClick.
 */
package app.receipt.list

import strings.OtpStrings
import strings.QuantityStrings
import clicks.throttleClick
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.adapter.WrapperList
import app.adapter2.BindableViewHolder
import app.model.AccruedRetroViewRenderer
import app.model.HeaderViewRenderer
import app.model.Identifiable
import app.model.LeftRetroViewRenderer
import app.model.PurchaseViewRenderer
import app.sticky.StickyHeaderDecoration
import app.ui.binding13.CardDetailBinding
import app.ui.binding13.DetailCardBinding
import app.ui.binding13.ItemCardBinding
import app.ui.binding13.TextItemBinding
import app.status2.LoadState
import status.StatusAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import statement.view.formatAmount
import transaction.TransactionDetailsConfigurationData
import delegate.DelegateAdapter
import res.Id
import res.Layout
import java.math.BigDecimal

internal class ReceiptListController(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onShimmerShown: (() -> Unit)?,
    onDetailedReceiptClick: (TransactionDetailsConfigurationData) -> Unit,
    onChangeHeaderText: (String?) -> Unit,
) {

    private val shimmerAdapter = ShimmerAdapter()
    /**
     * The shimmer adapter renders the status row inside concatAdapter, and onShimmerShown is
     * handed to StatusAdapter alongside it.
     */
    private val concatAdapter = StatusAdapter(shimmerAdapter, onShimmerShown)
    private val loyalHeaderAdapter = LoyaltyHeaderAdapter(layoutInflater)
    private val summaryAdapter = BonusRowAdapter(layoutInflater)
    private val retroBonusAdapter = RetroBonusAdapter(
        layoutInflater = layoutInflater,
        onDetailedReceiptClick = onDetailedReceiptClick,
    )

    private val accruedBonusAdapter = AccruedBonusAdapter(
        layoutInflater = layoutInflater,
        onDetailedReceiptClick = onDetailedReceiptClick,
    )

    /**
     * Holds the last state given to submitSections or updateState, so updateState can skip
     * forwarding a state that has not changed.
     */
    private var state: LoadState = LoadState.READY

    init {
        view.adapter = concatAdapter
        // A position counts as a header only when its wrapper's delegate is the
        // LoyaltyHeaderAdapter. A null wrapper or any other delegate yields false.
        view.addItemDecoration(
            StickyHeaderDecoration(
                parent = view,
                isChangeHeaderText = onChangeHeaderText,
                isHeader = { position: Int ->
                    if (position >= 0) {
                        (concatAdapter.getWrapper(position)?.delegate as? DelegateAdapter<*, *>) is LoyaltyHeaderAdapter
                    } else {
                        // Negative positions, such as RecyclerView's NO_POSITION of -1, are never
                        // treated as headers, and getWrapper is not called for them.
                        false
                    }
                })
        )
    }

    /**
     * Sections appear in the map's iteration order, each as its header followed by its items. Each
     * list must be non-empty, because list.last() throws NoSuchElementException on an empty list.
     * Renderers of any other type fall through both when blocks and add no row.
     */
    fun submitSections(data: Map<HeaderViewRenderer, List<Identifiable>>, state: LoadState) {
        val wrappers = WrapperList.empty()
        data.forEach { (header, list) ->
            wrappers.appendItem(header, loyalHeaderAdapter)
            // The last item of a section is added separately, without a divider
            for (index in 0 until list.lastIndex) {
                // The loop covers indices 0 until lastIndex. For a three-item list it adds items 0
                // and 1 here, and the block below adds item 2.
                when (val item = list[index]) {
                    is LeftRetroViewRenderer -> wrappers.appendItem(item, summaryAdapter)
                    is AccruedRetroViewRenderer -> wrappers.appendItem(item, retroBonusAdapter)
                    is PurchaseViewRenderer -> wrappers.appendItem(item, accruedBonusAdapter)
                }
            }
            // The last item is copied with hasDivider = false, so no divider is drawn under a
            // section's final row. A PurchaseViewRenderer in that position also gets
            // isVotingAvailable = false, which then flows into its click payload.
            when (val item = list.last()) {
                is LeftRetroViewRenderer -> wrappers.appendItem(item.copy(hasDivider = false), summaryAdapter)
                is AccruedRetroViewRenderer -> wrappers.appendItem(item.copy(hasDivider = false), retroBonusAdapter)
                is PurchaseViewRenderer -> wrappers.appendItem(item.copy(hasDivider = false,
                    isVotingAvailable = false), accruedBonusAdapter)
            }
        }
        this.state = state
        concatAdapter.updateWrappers(wrappers, state)
        // Every section with a recognised item adds at least a header and that item, so any such
        // section makes the count 2 or more. This switches the status row from shimmer to a
        // progress bar. An empty map gives 0 and keeps the shimmer.
        shimmerAdapter.updateItemCount(wrappers.size)
    }

    fun updateState(state: LoadState) {
        if (this.state != state) {
            concatAdapter.setLoadState(state)
            this.state = state
        }
    }

    /**
     * Renders AccruedRetroViewRenderer rows as card-detail items with a bonus amount and a
     * clickable details payload.
     */
    private class RetroBonusAdapter(
        private val layoutInflater: LayoutInflater,
        private val onDetailedReceiptClick: (TransactionDetailsConfigurationData) -> Unit,
    ) : DelegateAdapter<AccruedRetroViewRenderer, BindableViewHolder<AccruedRetroViewRenderer>>() {

        override fun map(data: AccruedRetroViewRenderer): Any {
            return data.id
        }

        override fun createViewHolder(group: ViewGroup): RetroBonusViewHolder {
            val binding =
                DetailCardBinding.inflate(layoutInflater, group, false)
            return RetroBonusViewHolder(binding)
        }

        inner class RetroBonusViewHolder(
            viewHolderBinding: DetailCardBinding,
        ) : BindableViewHolder<AccruedRetroViewRenderer>(viewHolderBinding.root) {

            private val binding = viewHolderBinding

            override fun bind(data: AccruedRetroViewRenderer) {
                // The title shows only the last four characters of data.value, formatted through
                // the cardMaskedText string.
                binding.titleView.text = binding.root.context.getString(
                    OtpStrings.cardMaskedText, maskCardNumber(data.value)
                )
                binding.subtitleView.text = data.time
                binding.divider.visibility = if (data.hasDivider) View.VISIBLE else View.GONE
                // A null or zero bonus hides the price view entirely (see setQuantityText).
                binding.priceView.setQuantityText(data.bonus, QuantityStrings.bonus)
                binding.iconView.loadImage(data.image)
                // Falls back to the title when shortName is null or empty. The same value is used
                // for the badge and for serviceTitle in the payload.
                val shortName = if (data.shortName.isNullOrEmpty()) data.title else data.shortName
                binding.badgeView.text = shortName
                // The payload is built at bind time from this row's data. Voting is always off for
                // retro rows.
                val item = TransactionDetailsConfigurationData(
                    cardNumber = data.value,
                    createdAt = data.dateTime,
                    serviceLogo = data.image,
                    serviceTitle = shortName,
                    isVotingAvailable = false,
                    accruedTotal = data.bonus
                )
                binding.root.throttleClick {
                    onDetailedReceiptClick(item)
                }
            }
        }
    }

    private class BonusRowAdapter(
        private val layoutInflater: LayoutInflater,
    ) : DelegateAdapter<LeftRetroViewRenderer, BindableViewHolder<LeftRetroViewRenderer>>() {

        override fun map(data: LeftRetroViewRenderer): Any {
            return data.id
        }

        override fun createViewHolder(group: ViewGroup): BonusRowViewHolder {
            val binding =
                ItemCardBinding.inflate(layoutInflater, group, false)
            return BonusRowViewHolder(binding)
        }

        inner class BonusRowViewHolder(
            viewHolderBinding: ItemCardBinding,
        ) : BindableViewHolder<LeftRetroViewRenderer>(viewHolderBinding.root) {

            private val binding = viewHolderBinding

            override fun bind(data: LeftRetroViewRenderer) {
                binding.titleView.text = data.time
                binding.divider.visibility = if (data.hasDivider) View.VISIBLE else View.GONE
                binding.imageView.loadImage(data.image)
                binding.subtitleView.text = data.title
            }
        }

    }

    /**
     * Binds each section header's date. The sticky header decoration identifies header rows by
     * checking for this adapter's type.
     */
    class LoyaltyHeaderAdapter(
        private val layoutInflater: LayoutInflater,
    ) : DelegateAdapter<HeaderViewRenderer, BindableViewHolder<HeaderViewRenderer>>() {

        /**
         * Returns the header object itself instead of an id as the other adapters do, so its
         * mapped value depends on HeaderViewRenderer's own equality.
         */
        override fun map(item: HeaderViewRenderer): Any {
            return item
        }

        override fun createViewHolder(group: ViewGroup): LoyaltyHeaderViewHolder {
            val binding =
                TextItemBinding.inflate(layoutInflater, group, false)
            return LoyaltyHeaderViewHolder(binding)
        }

        inner class LoyaltyHeaderViewHolder(
            viewHolderBinding: TextItemBinding,
        ) : BindableViewHolder<HeaderViewRenderer>(viewHolderBinding.root) {

            private val binding = viewHolderBinding

            /**
             * Keeps the header last bound to this holder; only bind writes it.
             */
            var boundData: HeaderViewRenderer? = null
                private set

            override fun bind(data: HeaderViewRenderer) {
                binding.textView.text = data.date
                this.boundData = data
            }
        }

    }

    /**
     * Renders PurchaseViewRenderer rows showing accrued bonus, check amount or masked card,
     * debited bonus, store badge and time.
     */
    private class AccruedBonusAdapter(
        private val layoutInflater: LayoutInflater,
        private val onDetailedReceiptClick: (TransactionDetailsConfigurationData) -> Unit
    ) : DelegateAdapter<PurchaseViewRenderer, BindableViewHolder<PurchaseViewRenderer>>() {

        override fun map(item: PurchaseViewRenderer): Any {
            return item.id
        }

        override fun createViewHolder(group: ViewGroup): AccruedBonusViewHolder {
            val binding =
                CardDetailBinding.inflate(layoutInflater, group, false)
            return AccruedBonusViewHolder(binding)
        }

        inner class AccruedBonusViewHolder(
            viewHolderBinding: CardDetailBinding,
        ) : BindableViewHolder<PurchaseViewRenderer>(viewHolderBinding.root) {

            private val binding = viewHolderBinding

            override fun bind(data: PurchaseViewRenderer) {
                val shortName = if (data.shortName.isNullOrEmpty()) data.title else data.shortName
                binding.titleView.setQuantityText(data.accrued, QuantityStrings.bonus)
                // A present check amount goes through setAmountText and can still hide the
                // subtitle. For example, "0,50" is cut to "0" and hidden. Without an amount, the
                // subtitle shows the masked card instead.
                if (data.checkSummary != null) {
                    binding.subtitleView.setAmountText(data.checkSummary, OtpStrings.checkAmount)
                } else {
                    // Visibility is reset here because a recycled holder may still have the
                    // subtitle GONE from an earlier zero amount.
                    binding.subtitleView.visibility = View.VISIBLE
                    binding.subtitleView.text = binding.root.context.getString(
                        OtpStrings.cardMaskedText, maskCardNumber(data.value)
                    )
                }
                binding.captionView.setQuantityText(data.debited, QuantityStrings.debit)
                binding.imageView.loadImage(data.image)
                binding.badgeView.text = shortName
                binding.priceView.text = data.time
                // When both caption and subtitle are GONE (a zero check amount and a zero or null
                // debit), the subtitle becomes INVISIBLE so it keeps its space in the layout.
                if (binding.captionView.visibility == View.GONE &&
                    binding.subtitleView.visibility == View.GONE)
                    binding.subtitleView.visibility = View.INVISIBLE
                binding.divider.visibility = if (data.hasDivider) View.VISIBLE else View.GONE
                // Copies the purchase fields into the details payload. isVotingAvailable comes
                // from the data, so it is false for the last row of each section.
                val item = TransactionDetailsConfigurationData(
                    cardNumber = data.value,
                    createdAt = data.dateTime,
                    receiptDate = data.receiptDate,
                    receiptId = data.receiptId,
                    serviceLogo = data.image,
                    serviceTitle = shortName,
                    marketAddress = data.marketAddress,
                    isVotingAvailable = data.isVotingAvailable,
                    amount = data.checkSummary,
                    accruedTotal = data.accrued,
                    onePercent = data.onePercent,
                    percentage = data.percentage,
                    birthday = data.birthday,
                    additional = data.market,
                    product = data.product,
                    debit = data.debited
                )
                binding.root.throttleClick {
                    onDetailedReceiptClick(item)
                }
            }

        }
    }

    /**
     * Supplies the status row's view holder. isShimmerEnabled starts true, so the shimmer is used
     * until updateItemCount sees more than one row.
     */
    private class ShimmerAdapter : StatusAdapter.BaseAdapter() {

        private var isShimmerEnabled = true

        override fun createViewHolder(parent: ViewGroup, listener: StatusAdapter.Listener): ShimmerViewHolder {
            return ShimmerViewHolder(parent)
        }

        fun updateItemCount(count: Int) {
            // A list of 0 or 1 rows keeps the shimmer; 2 or more switch the READY state to a
            // progress bar.
            isShimmerEnabled = count <= 1
        }

        inner class ShimmerViewHolder(parent: ViewGroup) :
            StatusAdapter.BaseViewHolder(parent, Layout.shimmerItem) {

            private val shimmerLayout = itemView.findViewById<ShimmerFrameLayout>(Id.shimmerLayout)
            private val progressBar = itemView.findViewById<ProgressBar>(Id.progressBar)

            /**
             * READY shows either the animated shimmer or the progress bar, depending on the row
             * count, and makes the row visible. Every other state hides both the shimmer and the
             * progress bar.
             */
            override fun bind(state: LoadState) {
                when (state) {
                    LoadState.READY -> {
                        if (isShimmerEnabled) {
                            shimmerLayout.apply {
                                visibility = View.VISIBLE
                                startShimmer()
                            }
                            progressBar.visibility = View.GONE
                        } else {
                            shimmerLayout.apply {
                                visibility = View.GONE
                                stopShimmer()
                            }
                            progressBar.visibility = View.VISIBLE
                        }
                        itemView.visibility = View.VISIBLE
                    }
                    else -> {
                        shimmerLayout.hideShimmer()
                        shimmerLayout.visibility = View.GONE
                        progressBar.visibility = View.GONE
                    }

                }
            }
        }
    }

    private companion object {

        /**
         * Returns the last four characters, for example "1234567890123456" gives "3456". A string
         * shorter than four characters is returned whole.
         */
        fun maskCardNumber(cardNumber: String): String {
            return cardNumber.takeLast(4)
        }

        /**
         * Drops everything from the first comma and removes spaces, so "1 250,75" becomes "1250"
         * before formatAmount. The digits of the formatted text, with separators and any minus
         * sign dropped, form the plural count. A null, zero, or Int-overflowing value hides the
         * view. Text that BigDecimal cannot parse makes it throw NumberFormatException.
         */
        fun TextView.setQuantityText(qty: String?, @PluralsRes qtyResId: Int) {
            val formatted = qty?.substringBefore(',')
                ?.replace(" ", "")
                ?.let { formatAmount(BigDecimal(it), ',', 0) }
            val intValue = formatted
                ?.filter { it.isDigit() }
                ?.toIntOrNull()
            if (intValue != null && intValue != 0) {
                visibility = View.VISIBLE
                text = resources.getQuantityString(qtyResId, intValue, formatted)
            } else {
                visibility = View.GONE
            }
        }

        /**
         * Only the part before the first comma is checked, and only an exact "0" hides the view.
         * "0,00" is hidden, but "00" is shown.
         */
        fun TextView.setAmountText(qty: String?, @StringRes qtyResId: Int) {
            val formatted = qty?.substringBefore(",")
            if (formatted != null && formatted != "0") {
                visibility = View.VISIBLE
                text = resources.getString(qtyResId, formatted)
            } else {
                visibility = View.GONE
            }
        }

        /**
         * Loads the URL with Glide into this view with a circular crop. The request is bound to
         * the view's context.
         */
        fun ImageView.loadImage(url: String) {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions().circleCrop())
                .into(this)
        }

    }

}
