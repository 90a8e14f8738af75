/*
 * Closed set of user actions the add-card executor handles; only PhoneNumberEntered carries data.
 */
package app.selriren.addcard3

sealed interface AddCardIntent {
    object Dismiss : AddCardIntent

    object Confirm : AddCardIntent
    object Retry : AddCardIntent
    object Cancel : AddCardIntent
    class PhoneNumberEntered(val phoneNumber: String) : AddCardIntent
    object Done : AddCardIntent
}
