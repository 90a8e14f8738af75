/*
 * Dialog actions; only Submit carries data, the entered phone number.
 */
package app.changephone4

sealed interface PhoneDialogAction {
    object Cancel : PhoneDialogAction
    object Confirm : PhoneDialogAction
    object Retry : PhoneDialogAction
    class Submit(val phoneNumber: String) : PhoneDialogAction
}
