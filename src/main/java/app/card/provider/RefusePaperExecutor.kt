/*
 * Turns each of the three known refuse-paper intents into one published action. It never reads or
 * changes state.
 */
package app.card.provider

import executor.BaseExecutor
import cardinput.CardNumber

class RefusePaperExecutor(
    private val payload: CardNumber
) : BaseExecutor<RefusePaperIntent, Nothing, RefusePaperState, Nothing, RefusePaperAction>() {

    override fun executeIntent(intent: RefusePaperIntent, getState: () -> RefusePaperState) {
        // Dismiss publishes done, confirm sends the injected card number, and select forwards its
        // tag. Intents of any other type match no branch and publish nothing.
        when (intent) {
            is RefusePaperIntent.DismissIntent -> publish(RefusePaperAction.DoneAction)
            is RefusePaperIntent.ConfirmIntent -> publish(RefusePaperAction.CardNumberAction(payload.cardNumber))
            is RefusePaperIntent.SelectIntent -> publish(RefusePaperAction.TagAction(intent.tag))
        }
    }
}
