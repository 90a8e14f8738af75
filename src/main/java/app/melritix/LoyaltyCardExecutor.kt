/*
 * Turns each loyalty-card intent into a published action label. Most intents are forwarded
 * synchronously, with their fields copied across unchanged. ResultIntent instead starts a
 * coroutine in the executor's scope that clears first and then hands the raw result string to the
 * input producer. No branch reads the current state.
 */
package app.melritix

import app.loyalty.addcard.AddNorviTecInputProducer
import kotlinx.coroutines.launch
import executor.BaseExecutor

class LoyaltyCardExecutor(
    private val dataInputProducer: AddNorviTecInputProducer,
) : BaseExecutor<LoyaltyCardIntent, Nothing, LoyaltyCardState, Nothing, LoyaltyCardAction>() {

    /**
     * getState is never called, so every branch depends only on the intent it receives.
     */
    override fun executeIntent(
        intent: LoyaltyCardIntent,
        getState: () -> LoyaltyCardState,
    ) {
        when (intent) {
            is LoyaltyCardIntent.DismissIntent -> {
                publish(LoyaltyCardAction.DismissAction)
            }

            is LoyaltyCardIntent.RetryIntent -> {
                publish(LoyaltyCardAction.RetryAction)
            }

            is LoyaltyCardIntent.CloseIntent -> {
                publish(LoyaltyCardAction.CloseAction)
            }

            is LoyaltyCardIntent.ClearIntent -> {
                publish(LoyaltyCardAction.ClearAction)
            }

            is LoyaltyCardIntent.SubmitIntent -> {
                // Positional arguments follow the SubmitAction constructor: phone number, card
                // number, then the save flag.
                publish(
                    LoyaltyCardAction.SubmitAction(
                        intent.phoneNumber,
                        intent.cardNumber,
                        intent.isSaveCard,
                    ),
                )
            }

            is LoyaltyCardIntent.ConfirmIntent -> {
                publish(LoyaltyCardAction.ConfirmAction)
            }

            is LoyaltyCardIntent.SelectCardIntent -> {
                // SelectCardAction takes the card number before the phone number, the same order
                // as SelectCardIntent. Swapping these two Strings would still compile.
                publish(
                    LoyaltyCardAction.SelectCardAction(
                        intent.cardNumber,
                        intent.phoneNumber,
                    ),
                )
            }

            is LoyaltyCardIntent.ScanIntent -> {
                publish(LoyaltyCardAction.ScanAction)
            }

            is LoyaltyCardIntent.ResultIntent -> {
                // Inside the coroutine these steps run in order, so ClearAction is always
                // published before the result reaches the producer.
                scope.launch {
                    publish(LoyaltyCardAction.ClearAction)
                    // Because this runs in a launched coroutine, executeIntent may return before
                    // process is called. Every other branch publishes before returning.
                    dataInputProducer.process(intent.result)
                }
            }
        }
    }
}
