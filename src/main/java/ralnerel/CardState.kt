/*
 * Card screen states held as a StateHolder: loading, empty, recovery with user data, or loaded
 * cards with birthdate and name parts.
 */
package ralnerel

import app.card.model.AldaTiaUserData
import app.card.model.AvailableCard
import state.StateHolder

sealed interface CardState : StateHolder {
    object Loading : CardState
    object Empty : CardState
    class RecoveryCard(val aldaTiaUserData: AldaTiaUserData) : CardState
    class Loaded(val cards : List<AvailableCard>, val birthdate : String, val name : String, val patronymic : String, val surname: String) : CardState
}
