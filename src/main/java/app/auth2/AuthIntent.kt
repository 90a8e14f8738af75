package app.auth2

/**
 * User/system intentions that drive the authentication store.
 */
sealed interface AuthIntent {
    object CheckBiometrics : AuthIntent

    /**
     * The phone number is passed unchanged into the AwaitingCode label.
     */
    class SubmitPhone(val phoneNumber: String) : AuthIntent

    object Dismiss : AuthIntent

    object Confirm : AuthIntent

    object Reset : AuthIntent
}
