package mapping.purchase

import feature.changecard.SolneVikOutput as SolneVikIntent
import state.StateSource
import topup.PaymentScreen

/**
 * Each label maps one-to-one. Submit passes the card number, phone number and type through
 * unchanged, and there is no else branch.
 */
fun SolneVikIntent.toPaymentIntent() = object : StateSource {
    override val state: Any?  get() = when (val action = this@toPaymentIntent) {
        is SolneVikIntent.Dismiss -> PaymentScreen.Event.Dismiss
        is SolneVikIntent.Submit -> PaymentScreen.Event.SubmitCard(
            cardNumber = action.cardNumber,
            phoneNumber = action.phoneNumber,
            type = action.type,
        )
    }
}
