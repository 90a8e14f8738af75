/*
 * Turns each promotion intent into a published event without reading state. Draw also launches
 * attempts input production in the executor's scope, and Select copies its fields into the event
 * unchanged.
 */
package promotion

import app.cardselection.PromotionDetailsAttemptsInputProducer
import executor.BaseExecutor
import kotlinx.coroutines.launch

class PromotionDetailsExecutor(
    private val promotionDetailsAttemptsInputProducer: PromotionDetailsAttemptsInputProducer,
) : BaseExecutor<Intent, Nothing, PromotionState, Nothing, Event>() {

    override fun executeIntent(intent: Intent, getState: () -> PromotionState) {
        when (intent) {
            is Intent.Draw -> {
                // Idle is published synchronously, before the launched produce call runs.
                publish(Event.Idle)
                scope.launch {
                    promotionDetailsAttemptsInputProducer.produce(intent.from, intent.to)
                }
            }

            is Intent.Refresh -> {
                publish(Event.Reset)
            }

            is Intent.Dismiss -> {
                publish(Event.Idle)
            }

            is Intent.Select -> {
                publish(Event.Selected(intent.selection, intent.first, intent.second))
            }
        }
    }
}
