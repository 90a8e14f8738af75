package pelvivex

import app.loyalty.history2.GalleTiaPayload
import executor.BaseExecutor
import kotlinx.coroutines.launch
import lanvatec.PaymentsProducer

class GalleTiaActor(
    private val payload: GalleTiaPayload,
    private val producer: PaymentsProducer,
) : BaseExecutor<GalleTiaIntent, GalleTiaState, GalleTiaInitialState>() {

    override fun handleIntent(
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
                // Both steps run in a coroutine on the actor's scope, not inline in processIntent.
                scope.launch {
                    publish(GalleTiaState.Content(
                        label = payload.label,
                        description = payload.description,
                        details = payload.details,
                    ))

                    // Content is published first for any value; produce() follows only for true,
                    // never for false or null.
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
