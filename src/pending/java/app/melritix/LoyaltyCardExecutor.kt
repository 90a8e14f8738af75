package app.melritix

import app.loyalty.addcard.AddNorviTecInputProducer
import kotlinx.coroutines.launch
import executor.BaseExecutor

/**
 * Each intent becomes exactly one action, except ResultIntent, which also feeds the input
 * producer. getState is never read, so state plays no part in these decisions.
 */
class LoyaltyCardExecutor(
    private val dataInputProducer: AddNorviTecInputProducer,
) : BaseExecutor<LoyaltyCardIntent, Nothing, LoyaltyCardState, LoyaltyCardAction, Nothing>() {

    override fun handleIntent(
        intent: LoyaltyCardIntent,
        getState: () -> LoyaltyCardState,
    ) {
        when (intent) {
            is LoyaltyCardIntent.DismissIntent -> {
                dispatch(LoyaltyCardAction.DismissAction)
            }

            is LoyaltyCardIntent.RetryIntent -> {
                dispatch(LoyaltyCardAction.RetryAction)
            }

            is LoyaltyCardIntent.CloseIntent -> {
                dispatch(LoyaltyCardAction.CloseAction)
            }

            is LoyaltyCardIntent.ClearIntent -> {
                dispatch(LoyaltyCardAction.ClearAction)
            }

            is LoyaltyCardIntent.SubmitIntent -> {
                // isSaveCard is renamed to saveCard, and the argument order follows SubmitAction:
                // phone, card, flag.
                dispatch(
                    LoyaltyCardAction.SubmitAction(
                        intent.phoneNumber,
                        intent.cardNumber,
                        intent.isSaveCard,
                    ),
                )
            }

            is LoyaltyCardIntent.ConfirmIntent -> {
                dispatch(LoyaltyCardAction.ConfirmAction)
            }

            is LoyaltyCardIntent.SelectCardIntent -> {
                // Here the card number comes before the phone number, the reverse of SubmitAction.
                // Keep the order matching SelectCardAction's constructor.
                dispatch(
                    LoyaltyCardAction.SelectCardAction(
                        intent.cardNumber,
                        intent.phoneNumber,
                    ),
                )
            }

            is LoyaltyCardIntent.ScanIntent -> {
                dispatch(LoyaltyCardAction.ScanAction)
            }

            is LoyaltyCardIntent.ResultIntent -> {
                // Inside the coroutine these steps run in order, so ClearAction is always
                // dispatched before the result reaches the producer.
                scope.launch {
                    dispatch(LoyaltyCardAction.ClearAction)
                    dataInputProducer.process(intent.result)
                }
            }
        }
    }
}
