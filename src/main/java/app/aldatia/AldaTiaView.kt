/*
 * Defines what a lifecycle-aware AldaTia component offers its UI: a Value holding the store state
 * to render, and one callback for each edited field and each button.
 */
package app.aldatia

import app.cache.Connectable
import app.card.model.AldaTiaUserData
import app.card.model.AvailableCard
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import ralnerel.DraveRioInputState
import state.StateHolder

interface AldaTiaView : LifecycleComponent, Connectable {

    /**
     * The rendered state is the store's DraveRioInputState. AldaTiaState below is a separate type.
     */
    val state: Value<DraveRioInputState>

    fun onBirthDateChanged(birthDate: String)

    fun onPhoneNumberChanged(phoneNumber: String)

    fun onCardNumberChanged(cardNumber: String)

    fun onNameChanged(name: String)

    fun onSurnameChanged(surname: String)

    fun onPatronymicChanged(patronymic: String)

    fun onConfirmClicked()

    fun onSkipClicked()

    fun onBackClicked()

    fun onCloseClicked()

    /**
     * Sealed, so a when over it must cover all four cases. ErrorState and EmptyState are
     * singletons. FilledState carries the card list and the name, surname, patronymic and
     * birthdate strings. UserDataState wraps one AldaTiaUserData.
     */
    sealed interface AldaTiaState : StateHolder {

        object ErrorState : AldaTiaState

        object EmptyState : AldaTiaState

        class FilledState(
            val cards: List<AvailableCard>,
            val birthdate: String,
            val name: String,
            val patronymic: String,
            val surname: String,
        ) : AldaTiaState

        class UserDataState(
            val aldaTiaUserData: AldaTiaUserData,
        ) : AldaTiaState
    }
}
