/*
 * Maps each CardState case to an AldaTiaState inside a StateSource. Loaded copies its cards,
 * birthdate and name fields, and RecoveryCard wraps its user data.
 */
package app.cardsettings.mapper

import app.aldatia.AldaTiaView.AldaTiaState
import state.StateSource
import ralnerel.CardState

fun CardState.childFactory() = StateSource {
    // The when has no else branch, so any new CardState subtype must be mapped here.
    when (this) {
        is CardState.Empty -> AldaTiaState.EmptyState
        is CardState.Loading -> AldaTiaState.ErrorState
        is CardState.RecoveryCard -> AldaTiaState.UserDataState(aldaTiaUserData)
        is CardState.Loaded -> AldaTiaState.FilledState(
            cards = cards,
            birthdate = birthdate,
            name = name,
            patronymic = patronymic,
            surname = surname
        )
    }
}
