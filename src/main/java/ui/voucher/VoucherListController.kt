/*
 * Shows a snapping list of voucher cards, each with a counter, a button gated by a threshold and a
 * hint about linked cards. The controller hands items to a SectionAdapter with the private
 * VoucherAdapter as delegate. That delegate keeps the current threshold and per-card counts in
 * mutable fields, which are read each time a row binds. setThreshold and setCardsCount only update
 * those fields and then force a full rebind, so they work whether they run before or after
 * setVouchers. Only the first setVouchers call also scrolls to the initial position.
 */
package ui.voucher

import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter.SectionAdapter
import app.cards.ui.CardNumberMasker
import app.data.model.CardBackground
import delegate.DelegateAdapter
import app.adapter2.BindableViewHolder
import app.multiactivity.CardViewRenderer
import app.promotion.binding.CounterCardBinding
import throttle.ClickThrottle
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView

class VoucherListController(
    layoutInflater: LayoutInflater,
    view: SnapRecyclerView,
    private val initialPosition: Int,
    onVoucherClicked: () -> Unit,
    onVoucherButtonClicked: (CardViewRenderer) -> Unit
) {
    private val recyclerView: SnapRecyclerView = view
    private val listAdapter: SectionAdapter = SectionAdapter()
    private val voucherAdapter: VoucherAdapter
    private val snapHelper: PagerSnapHelper = PagerSnapHelper()
    /**
     * Guards the one-time jump to initialPosition, so later setVouchers calls do not scroll again.
     */
    private var initialScrollDone = false

    init {
        voucherAdapter = VoucherAdapter(layoutInflater, onVoucherClicked, onVoucherButtonClicked)

        recyclerView.adapter = listAdapter
        recyclerView.attachSnapHelper(snapHelper) {}
    }

    fun setVouchers(list: List<CardViewRenderer>) {
        listAdapter.submitItems(list, voucherAdapter)
        // The flag is set after the first submission even when that list is empty or shorter than
        // initialPosition, and no later call retries the scroll.
        if (!initialScrollDone) {
            recyclerView.scrollToPosition(initialPosition)
            initialScrollDone = true
        }
    }

    fun setThreshold(threshold: Int) {
        voucherAdapter.updateThreshold(threshold)
        // The threshold changes the button text, colors and enabled state of every row, so all
        // rows are rebound.
        listAdapter.notifyDataSetChanged()
    }

    fun setCardsCount(cardsCount: Map<String, Int>) {
        voucherAdapter.updateCardsCount(cardsCount)
        // Hint text and visibility depend on this map, so every row is rebound.
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Creates and binds voucher rows for the SectionAdapter. Items are cast to CardViewRenderer,
     * so any other item type throws ClassCastException.
     */
    private class VoucherAdapter(
        private val layoutInflater: LayoutInflater,
        private val onVoucherClicked: () -> Unit,
        private val onVoucherButtonClicked: (CardViewRenderer) -> Unit
    ) : DelegateAdapter<Any, VoucherAdapter.VoucherViewHolder>() {

        /**
         * Stays 0 until setThreshold is called, so until then every card with rawCounter of 0 or
         * more counts as reached.
         */
        private var threshold: Int = 0
        /**
         * Maps card id to count. Ids missing from the map are read as 0.
         */
        private var cardsCount = mapOf<String, Int>()

        /**
         * Returns the card id as the item's key.
         */
        override fun map(item: Any): Any {
            return getCardId(item as CardViewRenderer)
        }

        override fun createViewHolder(group: ViewGroup?): VoucherViewHolder {
            val viewHolderBinding = CounterCardBinding.inflate(layoutInflater, group, false)
            return VoucherViewHolder(viewHolderBinding)
        }

        protected fun getCardId(data: CardViewRenderer): String {
            return data.id
        }

        fun updateCardsCount(cardsCount: Map<String, Int>) {
            this.cardsCount = cardsCount
        }

        fun updateThreshold(threshold: Int) {
            this.threshold = threshold
        }

        inner class VoucherViewHolder(
            viewHolderBinding: CounterCardBinding
        ) : BindableViewHolder<Any>(viewHolderBinding.root) {

            private val binding = viewHolderBinding

            override fun bind(data: Any) {
                bindVoucher(data as CardViewRenderer)
            }

            fun bindVoucher(data: CardViewRenderer) {
                val viewBinding = binding
                // Each CardBackground value picks its own drawable.
                viewBinding.root.setBackgroundResource(
                    when (data.userBackgroundColor) {
                        CardBackground.BLUE -> design.R.drawable.card_background_blue
                        CardBackground.VIOLET -> design.R.drawable.card_background_violet
                        CardBackground.PINK -> design.R.drawable.card_background_pink
                        CardBackground.SALAD -> design.R.drawable.card_background_salad
                        CardBackground.ORANGE -> design.R.drawable.card_background_orange
                    }
                )
                // An empty title falls back to the default title string.
                viewBinding.footerText.text = data.title.ifEmpty {
                    viewBinding.root.context.getString(strings.R.string.uikit_otp_default_title)
                }
                viewBinding.labelText.text = maskCardNumber(data.id)
                viewBinding.counterView.setBackgroundColor(
                    ContextCompat.getColor(viewBinding.root.context, uikit.R.color.uikit_otp_accent)
                )

                // The same counter gives both the number and the plural form of the label beside
                // it; e.g. 1 selects the quantity form for one.
                val counter = data.rawCounter
                viewBinding.rightTitle.text = counter.toString()
                viewBinding.leftTitle.text = viewBinding.root.context.resources.getQuantityString(
                    strings.R.plurals.uikit_otp_counter,
                    counter,
                )
                // Text, tint and text color all branch on isThresholdReached, so they always
                // switch together.
                viewBinding.titleText.text = buttonText(viewBinding, data)
                viewBinding.titleText.backgroundTintList = ColorStateList.valueOf(buttonTintColor(viewBinding, data))
                viewBinding.titleText.setTextColor(ColorStateList.valueOf(buttonTextColor(viewBinding, data)))
                viewBinding.titleText.setOnClickListener {
                    // Clicks within 500 ms of the last accepted click are ignored
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                    // ClickThrottle.lastClickTime is shared with the hint listener below, the
                    // error view and the banner list. An accepted click on any of them within 500
                    // ms makes this click be ignored.
                    if (0L > sinceLastClick || sinceLastClick >= 501L) {
                        ClickThrottle.lastClickTime = elapsedRealtime
                        onVoucherButtonClicked.invoke(data)
                    }
                }
                // Below the threshold the button is disabled, so its listener does not fire.
                viewBinding.titleText.isEnabled = isThresholdReached(data)

                val count = cardsCount.getOrDefault(data.id, 0)
                viewBinding.descriptionText.text = viewBinding.root.context.resources.getQuantityString(
                    strings.R.plurals.uikit_otp_hint,
                    count,
                    count,
                )
                // INVISIBLE rather than GONE keeps the hint's layout space when the count is 0.
                viewBinding.descriptionText.visibility = if (count != 0) View.VISIBLE else View.INVISIBLE
                // Uses the same shared throttle as the button, but calls the generic voucher
                // callback without the card data.
                viewBinding.descriptionText.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                    if (0L > sinceLastClick || sinceLastClick >= 501L) {
                        ClickThrottle.lastClickTime = elapsedRealtime
                        onVoucherClicked.invoke()
                    }
                }
            }

            /**
             * One masker is created per view holder and reused for every bind.
             */
            private val cardMasker = CardNumberMasker()

            fun maskCardNumber(cardNumber: String): String {
                return cardMasker.mask(cardNumber)
            }

            /**
             * When the threshold is reached, the button shows the threshold; e.g. threshold 5
             * gives the reached plural with 5. Otherwise it shows what is left; e.g. threshold 5
             * and counter 3 give 2.
             */
            private fun buttonText(viewBinding: CounterCardBinding, data: CardViewRenderer): String {
                return if (isThresholdReached(data)) {
                    viewBinding.root.context.resources.getQuantityString(
                        strings.R.plurals.uikit_otp_reached_button,
                        threshold,
                        threshold,
                    )
                } else {
                    // This value is always positive, because this branch runs only when rawCounter
                    // < threshold.
                    val remaining = threshold - data.rawCounter
                    viewBinding.root.context.resources.getQuantityString(
                        strings.R.plurals.uikit_otp_remaining_button,
                        remaining,
                        remaining,
                    )
                }
            }

            /**
             * Uses the accent tint when the threshold is reached and the muted tint otherwise,
             * resolved against the row's context.
             */
            private fun buttonTintColor(viewBinding: CounterCardBinding, data: CardViewRenderer): Int {
                val toneColor = if (isThresholdReached(data)) {
                    uikit.R.color.uikit_otp_accent
                } else {
                    uikit.R.color.uikit_otp_muted
                }
                return ContextCompat.getColor(viewBinding.root.context, toneColor)
            }

            private fun buttonTextColor(viewBinding: CounterCardBinding, data: CardViewRenderer): Int {
                val textColor = if (isThresholdReached(data)) {
                    uikit.R.color.uikit_otp_accent_text
                } else {
                    uikit.R.color.uikit_otp_muted_text
                }
                return ContextCompat.getColor(viewBinding.root.context, textColor)
            }

            /**
             * The check is inclusive: a counter of 5 with a threshold of 5 counts as reached.
             */
            private fun isThresholdReached(data: CardViewRenderer): Boolean {
                return data.rawCounter >= threshold
            }
        }
    }
}
