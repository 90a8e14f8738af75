/*
 * Converts payment screen and card component events into card intents, each wrapped in a
 * StateSource whose state is computed on every read.
 */
package mapping.result

import app.card3.CardComponent
import mitavan.Intent2.CardIntent
import state.StateSource
import topup.PaymentScreen

fun PaymentScreen.Event.toIntent() = object : StateSource {
    // With no else branch, this when must cover every Event subtype to compile; SubmitCard passes
    // card, phone and type through.
    override val state: Any?  get() = when (val action = this@toIntent) {
        is PaymentScreen.Event.SubmitCard -> {
            CardIntent.ChangeCard(
                cardNumber = action.cardNumber,
                phoneNumber = action.phoneNumber,
                type = action.type,
            )
        }
        is PaymentScreen.Event.Dismiss -> CardIntent.Confirm
    }
}

fun CardComponent.CardEvent.toIntent() = object : StateSource {
    // ClearCardEvent maps to Confirm, the same intent as a dismissed payment screen.
    override val state: Any?  get() = when (val action = this@toIntent) {
        is CardComponent.CardEvent.ClearCardEvent -> CardIntent.Confirm
        is CardComponent.CardEvent.CardNumberEntered -> CardIntent.RemoveCard(cardNumber = action.cardNumber)
    }
}
