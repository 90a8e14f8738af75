package app.cards.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.model7.BankCardItem
import app.payment.PaymentCardRenderer
import app.qr.binding.BankCardBinding
import uz.korzinka.go.ui.view.card.BankCardView

/**
 * The payment card list's rows ([BankCardBinding]): each bank card with the chosen one marked; a
 * tapped card hands its position to [onClick].
 */
class CardListBinder(
    private val layoutInflater: LayoutInflater,
    view: RecyclerView,
    private val onClick: (Int) -> Unit,
) {
    private var cards: List<PaymentCardRenderer> = emptyList()

    private val rows = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(BankCardBinding.inflate(layoutInflater, parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = BankCardBinding.bind(holder.itemView)
            val card = cards[position]
            binding.cardView.show(card.item as BankCardItem, balanceVisible = true)
            binding.iconView.isVisible = card.isSelected
            binding.cardView.setOnCardClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }

    init {
        view.adapter = rows
    }

    fun adapter(list: List<PaymentCardRenderer>) {
        cards = list
        rows.notifyDataSetChanged()
    }
}

/** Shows [card] on this view, its balance only where [balanceVisible] and the card allow it. */
fun BankCardView.show(card: BankCardItem, balanceVisible: Boolean) {
    setTitle(card.title)
    setCardNumber(card.maskedCardNumber)
    setLogo(card.type.name, card.bankLogoUrl)
    updateBalance(card.balance, card.balanceEnabled && balanceVisible)
    setMain(card.isMain)
    setActive(card.isActive)
}
