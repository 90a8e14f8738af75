package app.qr.cardselect

import app.model7.CardItem
import app.payment.PaymentCardRenderer

/** What the payment card list's store publishes for its parent. */
sealed interface CardSelectEffect {
    class SelectedCardEffect(val card: CardItem?) : CardSelectEffect
    object DismissEffect : CardSelectEffect
    class CardPaymentEffect(val item: PaymentCardRenderer) : CardSelectEffect
    object ShowErrorEffect : CardSelectEffect
}
