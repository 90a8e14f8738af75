package changephonenumber

/**
 * The executor publishes each intent back as the matching ChangePhoneNumberEffect.
 */
sealed interface ChangePhoneNumberIntent {
    object Dismiss : ChangePhoneNumberIntent

    /** Submit a request to change the phone number */
    class Submit(
        val cardNumber: String,
        val newPhoneNumber: String,
        val oldPhoneNumber: String
    ) : ChangePhoneNumberIntent

    /** Confirm the phone number change */
    object Confirm : ChangePhoneNumberIntent
}
