/*
 * Declares the screen's contract: a state router, one callback per form field or button, and two
 * sealed event families.
 */
package ui

import component.lifecycle.LifecycleComponent
import app.cache.Connectable
import router.Router
import state.StateHolder

interface PersonalInfoContract : LifecycleComponent, Connectable {

  val state: Router

  fun onContinueClicked()
  fun onCloseClicked()
  fun onBirthDateChanged(birthDate: String)
  fun onNextClicked()
  fun onNameChanged(name: String)
  fun onBackClicked()
  fun onSurnameChanged(surname: String)
  fun onCardNumberChanged(cardNumber: String)
  fun onPatronymicChanged(patronymic: String)

  /**
   * These events carry the screen's opening and closing and the entered card and phone numbers.
   */
  sealed interface ViewEvent : StateHolder {
    object Opened : ViewEvent

    class CardPhoneEntered(val cardNumber: String, val phoneNumber: String) : ViewEvent
    object Closed : ViewEvent
  }

  /**
   * PersonalInfoPresenter casts every primary-cache item to CodeEvent, so only these may arrive
   * there.
   */
  sealed interface CodeEvent : StateHolder {
    class CodeSubmitted(val code: String) : CodeEvent
  }
}
