/*
 * Shows loyalty cards in a RecyclerView: the controller installs a SectionAdapter on the view and
 * hands it each submitted list together with a private delegate that inflates NorviTecBinding
 * rows. Each row copies title, balance, card number, main flag, background and active state into
 * its card view. It shows the selection icon when the model is selected and reports a tap as the
 * row's adapter position through onClick.
 */
package app.loyalty.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.data.model.CardBackground
import delegate.DelegateAdapter
import design.CardBackgrounds
import app.qr.binding.NorviTecBinding
import loyalcardmodel.NorviTecUiModel
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder

class NorviTecListController(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onClick: (Int) -> Unit,
) {
    private val adapter = SectionAdapter()
    private val itemAdapter = NorviTecAdapter(layoutInflater, onClick)

    init {
        view.adapter = adapter
    }

    fun setCards(list: List<NorviTecUiModel>?) {
        // A null list returns early, so the cards already shown stay on screen instead of being
        // cleared.
        adapter.submitItems(list ?: return, itemAdapter)
    }

    private class NorviTecAdapter(
        private val inflater: LayoutInflater,
        private val onClick: (Int) -> Unit,
    ) : DelegateAdapter<Any, NorviTecAdapter.NorviTecViewHolder>() {

        override fun map(item: Any): Any {
            // The cast means any submitted element that is not a NorviTecUiModel throws
            // ClassCastException here.
            return (item as NorviTecUiModel).card.cardNumber
        }

        override fun createViewHolder(group: ViewGroup): NorviTecViewHolder {
            return NorviTecViewHolder(NorviTecBinding.inflate(inflater, group, false))
        }

        inner class NorviTecViewHolder(private val binding: NorviTecBinding) :
            BindableViewHolder<Any>(binding.root) {

            override fun bind(data: Any) {
                binding.bindCard(data as NorviTecUiModel)
            }

            private fun NorviTecBinding.bindCard(data: NorviTecUiModel) {
                // adapterPosition is read when the tap happens, not at bind time, so it follows
                // moves of the row; while an update is pending it can be RecyclerView.NO_POSITION
                // (-1).
                cardView.setOnCardClickListener { onClick(adapterPosition) }
                cardView.apply {
                    setTitle(data.card.title)
                    updateBalance(data.card.balance, data.card.balanceEnabled)
                    setCardNumber(data.card.cardNumber)
                    setMain(data.card.isMain)
                    setCardBackground(
                        when (data.card.background) {
                            CardBackground.BLUE -> CardBackgrounds.blue
                            CardBackground.VIOLET -> CardBackgrounds.violet
                            CardBackground.PINK -> CardBackgrounds.pink
                            CardBackground.SALAD -> CardBackgrounds.salad
                            CardBackground.ORANGE -> CardBackgrounds.orange
                        }
                    )
                    setActive(data.card
                        .isActive)
                }
                // The icon sits outside cardView and is set on every bind, so a recycled row never
                // keeps a stale selection mark.
                iconView.isVisible = data.isSelected
            }
        }
    }
}
