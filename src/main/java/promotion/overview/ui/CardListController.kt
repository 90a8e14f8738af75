/*
 * Shows cards in a horizontally snapping list whose height matches its tallest card, and reports
 * taps on a card's barcode button. submitCards hands the list to the SectionAdapter with
 * CardAdapter. It then posts measureAndSetHeight, so the measuring runs later on the main thread,
 * by which time the list normally has its width. That method inflates and binds an off-screen
 * holder for each card through the same CardAdapter, measures it at the list's width and sets the
 * list's height. Button taps pass the barcode and its description to the callback, throttled
 * through the shared ClickThrottle.lastClickTime.
 */
package promotion.overview.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter.SectionAdapter
import delegate.DelegateAdapter
import app.adapter2.BindableViewHolder
import app.cards.ui.CardNumberMasker
import app.multiactivity.CardViewRenderer
import app.promotion.binding.PromotionOverviewBinding
import app.resources.R
import throttle.ClickThrottle
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView

class CardListController(
    layoutInflater: LayoutInflater,
    private val recyclerView: SnapRecyclerView,
    onCardButtonClick: (String, String?) -> Unit
) {

    private val adapter = SectionAdapter()
    private val cardAdapter = CardAdapter(layoutInflater, onCardButtonClick)
    private val snapHelper = PagerSnapHelper()

    init {
        recyclerView.adapter = adapter
        recyclerView.attachSnapHelper(snapHelper) { }
    }

    fun submitCards(data: List<CardViewRenderer>) {
        adapter.submitItems(data, cardAdapter)
        recyclerView.post {
            measureAndSetHeight(data)
        }
    }

    // Sizes the list to the tallest card so that every page has the same height.
    private fun measureAndSetHeight(
        cards: List<CardViewRenderer>
    ) {
        // This stays 0 for an empty list, and in that case the list's height is left as it was.
        var maxHeight = 0

        for (card in cards) {
            // Each card gets a fresh holder that is never attached to the list and exists only to
            // be measured, so the cost grows with the number of cards.
            val holder = cardAdapter.createViewHolder(recyclerView)
            val itemView = holder.itemView

            // bindCard sets every text, color and visibility before its barcode check can return
            // early, so cards without a barcode are measured the same way.
            holder.bindCard(card)

            // The width is forced to the list's width and the height is unspecified, so the card's
            // content decides its height.
            itemView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    recyclerView.width,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )

            val lp = itemView.layoutParams as? ViewGroup.MarginLayoutParams

            // Margins count only when the layout params carry them: a card 400 px tall with 16 px
            // top and bottom margins gives 432.
            val totalHeight =
                itemView.measuredHeight +
                        (lp?.topMargin ?: 0) +
                        (lp?.bottomMargin ?: 0)

            if (totalHeight > maxHeight) {
                maxHeight = totalHeight
            }
        }

        if (maxHeight > 0) {
            // Assigning layoutParams back makes the list request a new layout at the new height.
            val params = recyclerView.layoutParams
            params.height = maxHeight
            recyclerView.layoutParams = params
        }
    }

    private class CardAdapter(
        private val layoutInflater: LayoutInflater,
        private val onCardButtonClick: (String, String?) -> Unit
    ) : DelegateAdapter<Any, CardAdapter.CardViewHolder>() {

        /**
         * One masker serves all holders of this adapter.
         */
        private val cardNumberFormatter = CardNumberMasker()

        inner class CardViewHolder(
            private val binding: PromotionOverviewBinding
        ) : BindableViewHolder<Any>(binding.root) {

            override fun bind(item: Any) {
                bindCard(item as CardViewRenderer)
            }

            fun bindCard(card: CardViewRenderer) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so every color field except the optional counterColor must hold a valid color.
                val cardTextColor = Color.parseColor(card.textColor)
                val counterTextColor = Color.parseColor(card.counterTextColor)
                val counterColor = card.counterColor?.let { Color.parseColor(it) }

                // An empty title falls back to the card_footer_title string.
                val footerTitle = card.title.ifEmpty {
                    binding.root.context.getString(R.string.card_footer_title)
                }

                binding.footerView.text = footerTitle
                binding.descriptionView.text = card.hint
                binding.titleView.text = formatCardNumber(card.id)
                // The counter shows for every state except NONE, while the validity and
                // description views below show only for COMPLETE.
                binding.counterView.isVisible = card.state != CardViewRenderer.CardState.NONE

                // With no counterColor, this bind leaves the counter and validity backgrounds
                // unchanged.
                if (counterColor != null) {
                    binding.counterView.setBackgroundColor(counterColor)

                    binding.validityView.backgroundTintList = ColorStateList.valueOf(counterColor)
                }

                binding.oldPriceView.text = card.counter
                binding.oldPriceView.setTextColor(counterTextColor)
                binding.priceView.setTextColor(counterTextColor)
                // rawCounter chooses the plural form of bonus_count, and no format arguments are
                // passed.
                binding.priceView.text = binding.root.context.resources.getQuantityString(R.plurals.bonus_count, card.rawCounter)
                binding.validityView.isVisible = card.state == CardViewRenderer.CardState.COMPLETE
                binding.descriptionView.isVisible = card.state == CardViewRenderer.CardState.COMPLETE
                binding.validityView.setTextColor(counterTextColor)
                binding.footerView.setTextColor(cardTextColor)
                binding.titleView.setTextColor(cardTextColor)
                binding.descriptionView.setTextColor(cardTextColor)

                // The outer card is tinted with backgroundColor and the details area with
                // cardColor.
                binding.root.backgroundTintList =
                    ColorStateList.valueOf(
                        Color.parseColor(card.backgroundColor)
                    )

                binding.detailsLayout.backgroundTintList =
                    ColorStateList.valueOf(
                        Color.parseColor(card.cardColor)
                    )

                // Any listener from a previous bind is cleared first; a card without a barcode
                // returns here, so it has no click listener on the promotion button.
                binding.validityView.setOnClickListener(null)
                val barcode = card.qrBarCode ?: return
                binding.validityView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
                        // Ignores taps that follow the previous one within 500 ms.
                        if (elapsed < 0L || elapsed >= 501L) {
                            ClickThrottle.lastClickTime = elapsedRealtime
                            // qrDescription may be null and is passed on unchanged.
                            onCardButtonClick.invoke(barcode, card.qrDescription)
                        }
                    }
                })
            }

        }

        /**
         * Each card is keyed by its id.
         */
        override fun map(item: Any): Any {
            return getCardNumber(item as CardViewRenderer)
        }

        protected fun getCardNumber(data: CardViewRenderer): String = data.id

        override fun createViewHolder(
            parent: ViewGroup?
        ): CardViewHolder {
            return CardViewHolder(
                PromotionOverviewBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

        /**
         * Titles show the card id after CardNumberMasker.mask.
         */
        fun formatCardNumber(cardNumber: String): String = cardNumberFormatter.mask(cardNumber)

    }

}
