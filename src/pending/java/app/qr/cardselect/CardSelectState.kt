package app.qr.cardselect

import app.payment.PaymentCardRenderer

/** The payment card list: the bank cards, the chosen one marked. */
data class CardSelectState(
    val bankCards: List<PaymentCardRenderer> = emptyList(),
)
