/*
 * Shows loyalty cards in a RecyclerView. The constructor installs a SectionAdapter. setCards
 * submits the list together with a CardAdapter delegate, which uses the card number to identify
 * each item. Each view holder inflates NorviTecBinding and fills in the title, balance,
 * background, masked number, main flag and selection marker. Clicking a card passes its full card
 * number, not the masked one, to onClick.
 */
package ui.loyaltycard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder
import app.data.model.CardBackground
import app.ui.binding13.NorviTecBinding
import design.R
import norvitec.NorviTecViewRenderer
import delegate.DelegateAdapter

class CardListController(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onClick: (String) -> Unit
) {
    private val adapter = SectionAdapter()
    private val cardAdapter = CardAdapter(layoutInflater, onClick)

    init {
        view.adapter = adapter
    }

    fun setCards(cards: List<NorviTecViewRenderer>?) {
        // A null list makes no submit call, so the adapter keeps whatever it showed before; an
        // empty list is still submitted.
        if (cards == null) {
            return
        }
        adapter.submitItems(cards, cardAdapter)
    }

    private class CardAdapter(
        private val layoutInflater: LayoutInflater,
        private val onClick: (String) -> Unit
    ) : DelegateAdapter<NorviTecViewRenderer, BindableViewHolder<NorviTecViewRenderer>>() {

        // The card number identifies an item in the list.
        override fun map(data: NorviTecViewRenderer): Any {
            return data.cardNumber
        }

        override fun createViewHolder(group: ViewGroup): CardViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself.
            val binding = NorviTecBinding.inflate(layoutInflater, group, false)
            return CardViewHolder(
                binding
            )
        }

        inner class CardViewHolder(private val binding: NorviTecBinding) : BindableViewHolder<NorviTecViewRenderer>(binding.root) {

            override fun bind(data: NorviTecViewRenderer) {
                with (binding.norviTec) {
                    // The listener is set on every bind, so a recycled holder reports the number
                    // of the card it now shows.
                    setOnCardClickListener { onClick(data.cardNumber) }
                    setTitle(data.title)
                    updateBalance(data.balance, data.balanceEnabled)
                    setCardBackground(
                        when (data.background) {
                            CardBackground.BLUE -> R.drawable.card_background_blue
                            CardBackground.VIOLET -> R.drawable.card_background_violet
                            CardBackground.PINK -> R.drawable.card_background_pink
                            CardBackground.SALAD -> R.drawable.card_background_salad
                            CardBackground.ORANGE -> R.drawable.card_background_orange
                        }
                    )
                    setCardNumber(data.maskedCardNumber)
                    setMain(data.isMain)
                    // Every bound card is shown as active whatever its data says.
                    setActive(true)
                }
                // GONE removes the marker from the layout for unselected cards instead of leaving
                // an empty space.
                binding.imageView.visibility = if (data.isSelected) View.VISIBLE else View.GONE
            }
        }

    }

}
