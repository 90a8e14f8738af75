/*
 * Store labels for navigation: confirming a change with card, old and new numbers, or closing.
 */
package app.changephone

import state.StateHolder

sealed interface ChangePhoneNumberNewNavigation : StateHolder {
  class ConfirmChange(
      val cardNumber: String,
      val oldPhoneNumber: String,
      val newPhoneNumber: String
  ) : ChangePhoneNumberNewNavigation
  object Close : ChangePhoneNumberNewNavigation
}
