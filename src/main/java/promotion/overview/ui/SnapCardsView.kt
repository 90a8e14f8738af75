/*
 * Shows cards in a snapping list and reports which card is selected. The init block gives
 * attachSnapHelper an empty callback and instead adds a CardSnapListener built on the same
 * PagerSnapHelper, which receives onCardSelected. submitCards hands each list along with the one
 * PromoCardAdapter. Its holders fill a card from a CardViewRenderer, masking the id through
 * CardNumberMasker and parsing all colours from strings.
 */
package promotion.overview.ui

import android.graphics.Color
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder
import app.cards.ui.CardNumberMasker
import app.cards.ui.CardSnapListener
import app.multiactivity.CardViewRenderer
import app.promotion.binding.PromotionDetailsBinding2
import delegate.DelegateAdapter
import strings.OtpStrings
import strings.PluralStrings
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView

class SnapCardsView(
    layoutInflater: LayoutInflater,
    view: SnapRecyclerView,
    onCardSelected: (Int) -> Unit
) {

    private val adapter = SectionAdapter()
    private val cardAdapter = PromoCardAdapter(layoutInflater)
    private val snapHelper = PagerSnapHelper()

    init {
        view.adapter = adapter
        // The empty callback leaves selection reporting to the scroll listener below, which shares
        // snapHelper.
        view.attachSnapHelper(snapHelper) {}
        view.addOnScrollListener(
            CardSnapListener(
                snapHelper,
                onCardSelected
            )
        )
    }

    fun submitCards(list: List<CardViewRenderer>) {
        adapter.submitItems(list, cardAdapter)
    }

    private class PromoCardAdapter(
        private val layoutInflater: LayoutInflater
    ) : DelegateAdapter<Any, PromoCardAdapter.PromoCardHolder>() {

        private val numberFormatter = CardNumberMasker()

        fun formatCardNumber(cardNumber: String): String {
            return numberFormatter.mask(cardNumber)
        }

        /**
         * map returns the item's id through extractCardNumber; bindCard masks the same id for
         * display.
         */
        override fun map(data: Any): Any {
            data as CardViewRenderer
            return extractCardNumber(data)
        }

        override fun createViewHolder(parent: ViewGroup?): PromoCardHolder {
            val binding = PromotionDetailsBinding2.inflate(layoutInflater, parent, false)
            return PromoCardHolder(binding)
        }

        protected fun extractCardNumber(data: CardViewRenderer): String = data.id

        inner class PromoCardHolder(
            private val viewHolderBinding: PromotionDetailsBinding2
        ) : BindableViewHolder<Any>(viewHolderBinding.root) {

            override fun bind(data: Any) {
                data as CardViewRenderer
                bindCard(data)
            }

            fun bindCard(data: CardViewRenderer) {
                // Color.parseColor throws IllegalArgumentException on unreadable strings, so
                // textColor, counterTextColor, backgroundColor and cardColor must parse.
                // counterColor is parsed and applied only when it is not null.
                val white = Color.parseColor(data.textColor)
                val textColor = Color.parseColor(data.counterTextColor)
                val counterBackgroundColor = data.counterColor?.let { Color.parseColor(it) }
                // An empty title falls back to the default string.
                val title = data.title.ifEmpty { viewHolderBinding.root.context.getString(OtpStrings.defaultTitle) }
                viewHolderBinding.footerView.text = title
                viewHolderBinding.titleView.text = formatCardNumber(data.id)
                // The counter shows for every state except NONE.
                viewHolderBinding.counterView.isVisible = data.state != CardViewRenderer.CardState.NONE
                counterBackgroundColor?.let { viewHolderBinding.counterView.setBackgroundColor(it) }
                viewHolderBinding.secondValueView.text = data.rawCounter.toString()
                viewHolderBinding.secondValueView.setTextColor(textColor)
                viewHolderBinding.firstValueView.setTextColor(textColor)
                // The plural form follows rawCounter, which secondValueView shows as a number.
                viewHolderBinding.firstValueView.text = viewHolderBinding.root.context.resources.getQuantityString(
                    PluralStrings.cardCount,
                    data.rawCounter
                )

                viewHolderBinding.footerView.setTextColor(white)
                viewHolderBinding.titleView.setTextColor(white)

                // Tinting keeps each background drawable and only recolours it, for both the root
                // and infoLayout.
                viewHolderBinding.root.backgroundTintList = Color.parseColor(data.backgroundColor).let(ColorStateList::valueOf)
                viewHolderBinding.infoLayout.backgroundTintList = Color.parseColor(data.cardColor).let(ColorStateList::valueOf)
            }

        }

    }

}
