/*
 * Shows loyalty cards in a RecyclerView and marks the selected one with a check icon. A
 * SectionAdapter is attached at construction, and setCards hands it each list with one private
 * delegate that inflates NorviTecBinding rows, reduces items to ids and binds each card's title,
 * balance, number, main flag, background and active state. Taps on a card, or on the row of a
 * non-card item, go to the constructor's onClick.
 */
package app.loyalty2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding3.NorviTecBinding
import delegate.DelegateAdapter
import app.adapter2.BindableViewHolder
import app.model4.Item
import app.model4.LoyaltyCardViewRenderer
import app.adapter.SectionAdapter
import design.CardBackgrounds
import app.data.model.CardBackground

class LoyaltyCardList(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    private val selectedId: Int?,
    onClick: (Item) -> Unit
) {
    private val adapter = SectionAdapter()
    private val cardAdapter = LoyaltyCardAdapter(layoutInflater, selectedId, onClick)

    init {
        // Property initializers run in declaration order before this init block, so adapter
        // already exists when it is attached to the view.
        view.setAdapter(adapter)
    }

    fun setCards(list: List<Item>) {
        adapter.submitItems(list, cardAdapter)
    }

    private class LoyaltyCardAdapter(
        private val inflater: LayoutInflater,
        private val selectedId: Int?,
        private val onClick: (Item) -> Unit
    ) : DelegateAdapter<Item, LoyaltyCardList.LoyaltyCardAdapter.LoyaltyCardViewHolder>() {

        override fun createViewHolder(parent: ViewGroup): LoyaltyCardViewHolder {
            val binding = NorviTecBinding.inflate(inflater, parent, false)
            return LoyaltyCardViewHolder(binding)
        }

        /**
         * Reduces an item to its id, so two items with the same id give equal mapped values
         * whatever their other fields hold.
         */
        override fun map(data: Item): Any {
            return data.id
        }

        inner class LoyaltyCardViewHolder(private val binding: NorviTecBinding) : BindableViewHolder<Item>(binding.root) {
            override fun bind(data: Item) {
                val item = data
                // Items that are not LoyaltyCardViewRenderer get only a root click listener. The card
                // view and check mark are left untouched.
                val cardRenderer = item as? LoyaltyCardViewRenderer
                if (cardRenderer != null) {
                    binding.cardView.apply {
                        setTitle(cardRenderer.title)
                        updateBalance(cardRenderer.balance, cardRenderer.balanceEnabled)
                        setCardNumber(cardRenderer.maskedCardNumber)
                        setMain(cardRenderer.isMain)
                        // This when is an expression, so it must cover every CardBackground value;
                        // a new value needs a branch here before the code compiles.
                        val background = when (cardRenderer.background) {
                            CardBackground.BLUE -> CardBackgrounds.blue
                            CardBackground.VIOLET -> CardBackgrounds.violet
                            CardBackground.PINK -> CardBackgrounds.pink
                            CardBackground.SALAD -> CardBackgrounds.salad
                            CardBackground.ORANGE -> CardBackgrounds.orange
                        }
                        setCardBackground(background)
                        setActive(cardRenderer.isActive)
                        // The listener captures the item from this bind, so a recycled holder
                        // reports the item it was most recently bound to.
                        setOnCardClickListener { onClick(item) }
                    }
                    // The check mark is shown only on the currently selected card
                    binding.iconView.visibility = if (selectedId != null && selectedId == cardRenderer.id) View.VISIBLE else View.GONE
                } else {
                    binding.root.setOnClickListener { onClick(item) }
                }
            }
        }
    }
}
