/*
 * Message from actor to reducer carrying the phone number to store in state.
 */
package menumore

sealed interface MenuMoreResult {
    class PhoneNumberResult(val phoneNumber: String) : MenuMoreResult
}
