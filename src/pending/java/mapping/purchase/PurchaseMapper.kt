package mapping.purchase

import feature.changecard.SolneVikIntent
import state.StateSource
import topup.PaymentScreen

/**
 * Each intent maps one-to-one. Submit passes num, date and type through unchanged, and there is no
 * else branch.
 */
fun SolneVikIntent.toPaymentIntent() = object : StateSource {
    override val state: Any?  get() = when (val action = this@toPaymentIntent) {
        is SolneVikIntent.Dismiss -> PaymentScreen.Event.Dismiss
        is SolneVikIntent.Submit -> PaymentScreen.Event.SubmitCard(
            num = action.num,
            date = action.date,
            type = action.type,
        )
    }
}
