package loyaltycard.recovery

import app.card.model.AldaTiaUserData
import app.card.model.AvailableCard

/**
 * The recovery page's step (its store's state) and its outputs (the store's labels): the router
 * shows the page of a step (toCardEffect), the node hands Idle and Closed up (toStateEffect).
 */
sealed interface LoyaltyCardRecoveryState {
    object Idle : LoyaltyCardRecoveryState
    object Closed : LoyaltyCardRecoveryState
    object Finished : LoyaltyCardRecoveryState
    object Retried : LoyaltyCardRecoveryState

    class PersonalData(
        val cards: List<AvailableCard>,
        val birthDate: String,
        val name: String,
        val patronymic: String,
        val surname: String,
    ) : LoyaltyCardRecoveryState

    class AldaTia(val aldaTiaUserData: AldaTiaUserData) : LoyaltyCardRecoveryState
}
