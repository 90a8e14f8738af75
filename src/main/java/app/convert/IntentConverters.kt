/*
 * Maps a phone-input action to an AuthPhoneInputRouter configuration, wrapped as a StateSource.
 */
package app.convert

import app.authphone.AuthPhoneInputRouter
import state.StateSource
import phoneinput.PhoneInputAction

fun PhoneInputAction.toIntentResult(): StateSource = object : StateSource {
    override val state: Any? get() {
        // The when runs again on every read of state, not once at creation. Any action outside the
        // four listed gives null, and OpenWebPageAction carries its webPageTag into the
        // configuration.
        val result = when (this@toIntentResult) {
            is PhoneInputAction.ShowInvalidPhoneAction -> AuthPhoneInputRouter.Configuration.ChangePhoneNumberConfiguration
            is PhoneInputAction.ResetAction -> AuthPhoneInputRouter.Configuration.EmptyConfiguration
            is PhoneInputAction.NavigateNextAction -> AuthPhoneInputRouter.Configuration.LanguageSelectionConfiguration
            is PhoneInputAction.OpenWebPageAction -> AuthPhoneInputRouter.Configuration.WebPageConfiguration(this@toIntentResult.webPageTag)
            else -> null
        }
        return result
    }
}
