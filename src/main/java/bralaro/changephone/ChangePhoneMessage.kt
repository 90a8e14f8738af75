/*
 * State changes that the executor dispatches and the reducer applies.
 */
package bralaro.changephone

sealed interface ChangePhoneMessage {
    class PhoneNumberMessage(val phoneNumber: String) : ChangePhoneMessage
}
