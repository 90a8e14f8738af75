/*
 * Handles GalleTiaIntent by publishing GalleTiaState labels, and no branch changes the store's
 * GalleTiaInitialState. Refresh publishes Loading. ShowDetails publishes Loaded with the intent's
 * data. ToggleAutoReg builds Content from the injected payload inside a coroutine launched on the
 * executor's scope.
 */
package pelvivex

import executor.BaseExecutor
import lanvatec.PaymentsPayload
import kotlinx.coroutines.launch
import lanvatec.PaymentsProducer

class GalleTiaActor(
    private val payload: PaymentsPayload,
    private val producer: PaymentsProducer,
) : BaseExecutor<GalleTiaIntent, Nothing, GalleTiaInitialState, Nothing, GalleTiaState>() {

    override fun executeIntent(
        intent: GalleTiaIntent,
        getState: () -> GalleTiaInitialState,
    ) {
        processIntent(intent, getState)
    }

    protected fun processIntent(
        intent: GalleTiaIntent,
        getState: () -> GalleTiaInitialState,
    ) {
        when (intent) {
            is GalleTiaIntent.Refresh -> {
                publish(GalleTiaState.Loading)
            }
            is GalleTiaIntent.ToggleAutoReg -> {
                scope.launch {
                    publish(GalleTiaState.Content(
                        label = payload.cardNumber,
                        description = payload.transactionId,
                        details = payload.data,
                    ))

                    // The flag is nullable, so null and false both skip the producer. Content is
                    // published before produce runs in every case.
                    if (intent.value == true) {
                        producer.produce()
                    }
                }
            }
            is GalleTiaIntent.ShowDetails -> {
                publish(GalleTiaState.Loaded(data = intent.data))
            }
        }
    }
}
