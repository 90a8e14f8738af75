package app.payment

import app.model7.CardItem

/** A payment card as the card list shows it: the card and whether it is the chosen one. */
interface PaymentCardRenderer {
    val isSelected: Boolean
    val item: CardItem

    fun withSelection(selected: Boolean): PaymentCardRenderer
}
