/*
 * Maps each pay-confirm intent straight to one published label and never dispatches a message, so
 * the store's state stays at its initial value: confirm publishes Idle, back publishes an item and
 * a message intent republishes its tag as ShowText.
 */
package app.payconfirm

import app.paymentflow.ItemHolder
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class PayConfirmProcessor(private val payload: ItemHolder): CoroutineExecutor<PayConfirmIntent, Nothing, PayConfirmState, Nothing, PayConfirmAction>() {

    override fun executeIntent(intent: PayConfirmIntent) {
        when(intent) {
            is PayConfirmIntent.ConfirmClick -> {
                publish(PayConfirmAction.Idle)
            }
            is PayConfirmIntent.BackClick -> {
                // The item is fetched from the holder on each back click.
                publish(PayConfirmAction.ItemLoaded(payload.getItem()))
            }
            is PayConfirmIntent.ShowMessage -> {
                publish(PayConfirmAction.ShowText(intent.tag))
            }
        }
    }
}
