package loyaltycard.recovery

import executor.BaseExecutor

/**
 * Start (back from the input page) and Close (the card recovered) go up as labels; the other
 * intents move the page to the next step.
 */
class LoyaltyCardRecoveryExecutor :
    BaseExecutor<LoyaltyCardRecoveryIntent, Nothing, LoyaltyCardRecoveryState, LoyaltyCardRecoveryState, LoyaltyCardRecoveryState>() {

    override fun executeIntent(intent: LoyaltyCardRecoveryIntent, getState: () -> LoyaltyCardRecoveryState) {
        when (intent) {
            LoyaltyCardRecoveryIntent.Start -> publish(LoyaltyCardRecoveryState.Idle)
            LoyaltyCardRecoveryIntent.Close -> publish(LoyaltyCardRecoveryState.Closed)
            LoyaltyCardRecoveryIntent.Next -> dispatch(LoyaltyCardRecoveryState.Finished)
            LoyaltyCardRecoveryIntent.Retry -> dispatch(LoyaltyCardRecoveryState.Retried)
            is LoyaltyCardRecoveryIntent.SubmitPersonalData -> dispatch(
                LoyaltyCardRecoveryState.PersonalData(
                    intent.cards, intent.birthdate, intent.name, intent.patronymic, intent.surname,
                )
            )
            is LoyaltyCardRecoveryIntent.ProvideCardData -> dispatch(LoyaltyCardRecoveryState.AldaTia(intent.aldaTiaUserData))
        }
    }
}
