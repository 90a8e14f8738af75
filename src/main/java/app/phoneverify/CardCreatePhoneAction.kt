/*
 * Lists the actions the store can dispatch to itself: load, resend timeout ticks, submit, clear,
 * dismiss, retry, and phone number edits that carry a fill flag.
 */
package app.phoneverify

sealed interface CardCreatePhoneAction {

    object Load : CardCreatePhoneAction

    class ResendTimeoutTick(val timeoutMillis: Long) : CardCreatePhoneAction

    object Submit : CardCreatePhoneAction

    object ClearState : CardCreatePhoneAction

    object Dismiss : CardCreatePhoneAction

    object Retry : CardCreatePhoneAction

    data class PhoneNumberChanged(
        val phoneNumber: String?,
        val isFilled: Boolean
    ) : CardCreatePhoneAction
}
