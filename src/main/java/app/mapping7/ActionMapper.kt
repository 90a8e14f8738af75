/*
 * Turns events from the pin pad, the dialog host, the one-time code screen and the phone input
 * into AuthIntent values. Each event is wrapped in a Provider whose get evaluates the when against
 * the captured receiver. Only the one-time code mapping may yield null, which it does for Resend.
 */
package app.mapping7

import app.auth2.AuthIntent
import app.authphone.AuthPhoneInput
import app.dialogs.DialogComponent
import app.selriren.intro.PinPadPresenter
import auth.otp.OtpPresenter
import javax.inject.Provider

fun PinPadPresenter.Event.mapPinPadEvent(): Provider<AuthIntent> {
    // The receiver is captured here because inside the anonymous object, this refers to the
    // Provider rather than the event.
    val event = this
    return object : Provider<AuthIntent> {
        /**
         * A when used as an expression must be exhaustive, so adding a subtype to this Event stops
         * the code compiling until it is mapped here.
         */
        override fun get(): AuthIntent = when (event) {
            is PinPadPresenter.Event.Done -> AuthIntent.CheckBiometrics
        }
    }
}

fun DialogComponent.Host.mapDialogHost(): Provider<AuthIntent> {
    val host = this
    return object : Provider<AuthIntent> {
        override fun get(): AuthIntent = when (host) {
            is DialogComponent.Host.Empty -> AuthIntent.Reset
        }
    }
}

fun OtpPresenter.Event.mapOtpEvent(): Provider<AuthIntent?> {
    val event = this
    return object : Provider<AuthIntent?> {
        override fun get(): AuthIntent? = when (event) {
            // Close and Cancel lead to the same Dismiss intent.
            OtpPresenter.Event.Close -> AuthIntent.Dismiss

            OtpPresenter.Event.Cancel -> AuthIntent.Dismiss

            OtpPresenter.Event.Submit -> AuthIntent.Confirm

            // The one-time code screen's other set: a code accepted goes on as Submit does; a resend
            // stays within the screen.
            OtpPresenter.Event.Complete -> AuthIntent.Confirm

            OtpPresenter.Event.Resend -> null
        }
    }
}

fun AuthPhoneInput.Event.mapPhoneInputEvent(): Provider<AuthIntent> {
    val event = this
    return object : Provider<AuthIntent> {
        /**
         * The entered phone number is passed into SubmitPhone unchanged.
         */
        override fun get(): AuthIntent = when (event) {
            is AuthPhoneInput.Event.PhoneNumberEntered -> AuthIntent.SubmitPhone(event.phoneNumber)
        }
    }
}
