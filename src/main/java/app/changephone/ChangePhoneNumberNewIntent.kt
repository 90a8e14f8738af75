/*
 * User actions the store accepts; entering a number and reporting screen time carry their values.
 */
package app.changephone

sealed interface ChangePhoneNumberNewIntent {
  class PhoneNumberEntered(val phoneNumber: String) : ChangePhoneNumberNewIntent
  object Submit : ChangePhoneNumberNewIntent
  class ScreenTimeUpdated(val timeSpent: Long) : ChangePhoneNumberNewIntent
  object Cancel : ChangePhoneNumberNewIntent
}
