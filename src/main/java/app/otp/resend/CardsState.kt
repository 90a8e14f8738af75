/*
 * Closed set of StateHolder states for the cards screen: loading, empty, or personal data with an
 * untyped card list and name and birthdate strings.
 */
package app.otp.resend

import state.StateHolder

sealed interface CardsState : StateHolder {
    object Loading : CardsState
    object Empty : CardsState
    class PersonalData(
        val cards: List<*>,
        val birthdate: String,
        val name: String,
        val patronymic: String,
        val surname: String
    ) : CardsState

}
