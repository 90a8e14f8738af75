/*
 * Turns a CardBackgroundRecyclerView into a snapping card pager. The init block installs a
 * SectionAdapter with item animations off and attaches a PagerSnapHelper that reports position
 * changes through onChangePosition. setCards hands each list to the adapter along with one shared
 * CardAdapterDelegate. That delegate inflates a NorviTecBinding for each holder, sizes each card
 * to the parent's width minus a margin, and binds balance, number, title, background and active
 * state.
 */
package feature.norvitec.list

import app.adapter.SectionAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import app.card.binding.NorviTecBinding
import app.data.model.CardBackground
import card2.CardBackgroundViewRenderer
import delegate.DelegateAdapter
import dimens.CardDimens
import design.CardBackgrounds
import uz.korzinka.go.feature.card.settings.loyal.main.feature.menu.view.widget.CardBackgroundRecyclerView
import app.adapter2.BindableViewHolder

internal class CardListController(
    layoutInflater: LayoutInflater,
    view: CardBackgroundRecyclerView,
    onChangePosition: (Int) -> Unit,
) {

    private val adapter = SectionAdapter()
    private val delegate = CardAdapterDelegate(layoutInflater)

    private val snapHelper = PagerSnapHelper()

    init {
        // With no item animator, resubmitted cards are rebound in place instead of animating their
        // changes.
        view.itemAnimator = null
        view.adapter = adapter
        view.attachSnapHelper(snapHelper, onChangePosition)
    }

    fun setCards(data: List<CardBackgroundViewRenderer>) {
        // Every call reuses the same delegate instance, so all cards are created and bound by
        // CardAdapterDelegate.
        adapter.submitItems(data, delegate)
    }

    class CardAdapterDelegate(
        private val inflater: LayoutInflater,
    ) : DelegateAdapter<CardBackgroundViewRenderer, BindableViewHolder<CardBackgroundViewRenderer>>() {

        /**
         * Every item is cast to CardBackgroundViewRenderer, so any other item type throws
         * ClassCastException; the card's background serves as its item type.
         */
        override fun map(item: CardBackgroundViewRenderer): Any {
            return getCardType(item)
        }

        override fun createViewHolder(group: ViewGroup?): CardViewHolder {
            val binding = NorviTecBinding.inflate(inflater, group, false)
            val view = binding.root

            // With no parent, the width from the inflated layout is kept unchanged.
            if (group != null) {
                // Example: a parent measured at 1080 px with a 48 px margin gives each card a
                // width of 1032 px.
                view.layoutParams.width =
                    group.measuredWidth - view.resources.getDimensionPixelSize(CardDimens.horizontalMargin)
            }

            return CardViewHolder(binding)
        }

        protected fun getCardType(data: CardBackgroundViewRenderer): CardBackground {
            return data.background
        }

        inner class CardViewHolder(
            private val binding: NorviTecBinding,
        ) : BindableViewHolder<CardBackgroundViewRenderer>(binding.root) {

            override fun bind(data: CardBackgroundViewRenderer) {
                bindCard(data)
            }

            fun bindCard(data: CardBackgroundViewRenderer) {
                val view = binding.root
                view.updateBalance(data.balance, data.isBalanceVisible)
                view.setCardNumber(data.cardNumber)
                view.setTitle(data.title)
                // Only active cards get setCardBackground. The when is an argument, so it must
                // cover every CardBackground value, and a new enum value will not compile until a
                // case is added here.
                if (data.isActive) {
                    view.setCardBackground(when (data.background) {
                        CardBackground.BLUE -> CardBackgrounds.blue
                        CardBackground.VIOLET -> CardBackgrounds.violet
                        CardBackground.PINK -> CardBackgrounds.pink
                        CardBackground.SALAD -> CardBackgrounds.salad
                        CardBackground.ORANGE -> CardBackgrounds.orange
                    })
                }
                // setActive runs for every card, after the background step.
                view.setActive(data.isActive)
            }
        }
    }
}
