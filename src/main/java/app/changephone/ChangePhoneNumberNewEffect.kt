/*
 * One-off effects the phone-number change screen can emit; two carry data, the submitted number
 * and the time spent.
 */
package app.changephone

sealed interface ChangePhoneNumberNewEffect {
  object ShowLoading : ChangePhoneNumberNewEffect
  object ShowSuccess : ChangePhoneNumberNewEffect
  object ShowError : ChangePhoneNumberNewEffect
  object Dismiss : ChangePhoneNumberNewEffect
  class PhoneNumberSubmitted(val phoneNumber: String) : ChangePhoneNumberNewEffect
  class ScreenTimeReported(val timeSpent: Long) : ChangePhoneNumberNewEffect
}
