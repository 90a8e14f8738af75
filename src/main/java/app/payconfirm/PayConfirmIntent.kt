/*
 * User inputs for the pay-confirm screen: show a message, back and confirm.
 */
package app.payconfirm

sealed interface PayConfirmIntent {
    class ShowMessage(val tag: String): PayConfirmIntent

    object BackClick: PayConfirmIntent

    object ConfirmClick: PayConfirmIntent
}
