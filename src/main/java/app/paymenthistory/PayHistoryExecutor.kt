/*
 * Turns payment-history intents into published effects, which are MVIKotlin labels. No messages
 * are dispatched, so PayHistoryState is never changed by this executor.
 */
package app.paymenthistory

import app.history2.PayHistoryInputProducer
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch

class PayHistoryExecutor(
    private val selriRenHistoryInputProducer: PayHistoryInputProducer
) : CoroutineExecutor<PayHistoryIntent, Nothing, PayHistoryState, Nothing, PayHistoryEffect>() {

    override fun executeIntent(intent: PayHistoryIntent) {
        when (intent) {
            is PayHistoryIntent.LoadRange -> scope.launch {
                publish(PayHistoryEffect.ShowContent)
                selriRenHistoryInputProducer.load(
                    intent.start,
                    intent.end
                )
            }

            is PayHistoryIntent.Retry -> {
                publish(PayHistoryEffect.ShowLoading)
            }

            is PayHistoryIntent.Dismiss -> {
                publish(PayHistoryEffect.ShowContent)
            }
            is PayHistoryIntent.Select -> {
                publish(
                    PayHistoryEffect.Selected(
                        selection = intent.selection,
                        from = intent.from,
                        to = intent.to,
                    )
                )
            }
        }
    }

}
