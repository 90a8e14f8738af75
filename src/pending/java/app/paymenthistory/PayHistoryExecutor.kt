package app.paymenthistory

import app.history2.PayHistoryInputProducer
import d1.f_2
import kotlinx.coroutines.launch

class PayHistoryExecutor(
    private val selriRenHistoryInputProducer: PayHistoryInputProducer
) : f_2<PayHistoryIntent, PayHistoryState, PayHistoryEffect>() {

    override fun h(intent: PayHistoryIntent, getState: () -> PayHistoryState) {
        when (intent) {
            is PayHistoryIntent.LoadRange -> i().launch {
                // ShowContent is emitted before load is called, not after the load finishes.
                j(PayHistoryEffect.ShowContent)
                selriRenHistoryInputProducer.load(
                    intent.start,
                    intent.end
                )
            }

            is PayHistoryIntent.Retry -> {
                // Retry only emits ShowLoading; it does not call the producer again.
                j(PayHistoryEffect.ShowLoading)
            }

            is PayHistoryIntent.Dismiss -> {
                j(PayHistoryEffect.ShowContent)
            }
            is PayHistoryIntent.Select -> {
                j(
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
