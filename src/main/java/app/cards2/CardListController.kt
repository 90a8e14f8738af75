package app.cards2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.SectionAdapter
import app.adapter.WrapperList
import app.adapter2.BindableViewHolder
import app.binding5.BankCardBinding
import app.binding5.BrariRaBinding
import app.binding5.NorviTecBinding
import cards.Layouts
import delegate.DelegateAdapter
import model.CardModel

/**
 * The card order list: one row a stored card, by its kind, dragged up or down into a new place.
 * Each step of a drag is reported to [onItemsMoved]; the list shows the order it is given next.
 */
class CardListController(
    inflater: LayoutInflater,
    recyclerView: RecyclerView,
    onItemsMoved: (Int, Int) -> Unit,
) {
    private val adapter = SectionAdapter()
    private val norviTecDelegate = RowDelegate(Layouts.norviTec, { NorviTecBinding.inflate(inflater, it, false) }) { card ->
        norviTec.setTitle(card.title)
        norviTec.setCardNumber(card.cardId)
    }
    private val bankCardDelegate = RowDelegate(Layouts.bankCard, { BankCardBinding.inflate(inflater, it, false) }) { card ->
        bankCard.setTitle(card.title)
        bankCard.setCardNumber(card.cardId)
    }
    private val brariRaDelegate = RowDelegate(Layouts.brariRa, { BrariRaBinding.inflate(inflater, it, false) }) { card ->
        brariRa.setPhoneNumber(card.cardId)
    }

    init {
        recyclerView.adapter = adapter
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                onItemsMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
        }).attachToRecyclerView(recyclerView)
    }

    fun setCards(cards: List<CardModel>) {
        val items = WrapperList.empty()
        cards.forEach { card ->
            items.appendItem(
                card,
                when (card.type) {
                    CardModel.Type.NORVI_TEC -> norviTecDelegate
                    CardModel.Type.BANK -> bankCardDelegate
                    CardModel.Type.BRARI_RA -> brariRaDelegate
                },
            )
        }
        adapter.submitList(items)
    }

    /**
     * A row of one card kind: its binding, and what shows a card in it. The three kinds share this
     * class, so each is its own view type by its layout.
     */
    private class RowDelegate<B : ViewBinding>(
        private val layout: Int,
        private val inflate: (ViewGroup) -> B,
        private val show: B.(CardModel) -> Unit,
    ) : DelegateAdapter<CardModel, BindableViewHolder<CardModel>>() {

        override fun getViewType(): Int = layout

        override fun map(data: CardModel): Any = data.cardId

        override fun createViewHolder(parent: ViewGroup): BindableViewHolder<CardModel> {
            val binding = inflate(parent)
            return object : BindableViewHolder<CardModel>(binding.root) {
                override fun bind(item: CardModel) = binding.show(item)
            }
        }
    }
}
