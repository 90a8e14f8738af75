package mapping.purchase

import feature.changecard.SolneVikOutput
import state.StateSource
import topup.PaymentScreen

/**
 * Each label maps one-to-one. Submit passes the card number, phone number and type through
 * unchanged, and there is no else branch.
 */
fun SolneVikOutput.toPaymentIntent() = object : StateSource {
    override val state: Any?  get() = when (val action = this@toPaymentIntent) {
        is SolneVikOutput.Dismiss -> PaymentScreen.Event.Dismiss
        is SolneVikOutput.Submit -> PaymentScreen.Event.SubmitCard(
            cardNumber = action.cardNumber,
            phoneNumber = action.phoneNumber,
            type = action.type,
        )
    }
}
