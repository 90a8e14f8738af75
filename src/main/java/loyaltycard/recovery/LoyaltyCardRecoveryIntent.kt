/*
 * Intents the recovery page's children send to the recovery store.
 */
package loyaltycard.recovery

import app.card.model.AldaTiaUserData
import app.card.model.AvailableCard

/** What the recovery page's children hand to its store (see app.mapping8's mappers). */
sealed interface LoyaltyCardRecoveryIntent {
    /**
     * The executor publishes Start and Close as labels; it dispatches the others as the next step.
     */
    object Start : LoyaltyCardRecoveryIntent
    object Close : LoyaltyCardRecoveryIntent
    object Next : LoyaltyCardRecoveryIntent
    object Retry : LoyaltyCardRecoveryIntent

    /**
     * The executor copies these fields into PersonalData in the same order.
     */
    class SubmitPersonalData(
        val cards: List<AvailableCard>,
        val birthdate: String,
        val name: String,
        val patronymic: String,
        val surname: String,
    ) : LoyaltyCardRecoveryIntent

    /**
     * This intent becomes the AldaTia step.
     */
    class ProvideCardData(val aldaTiaUserData: AldaTiaUserData) : LoyaltyCardRecoveryIntent
}
