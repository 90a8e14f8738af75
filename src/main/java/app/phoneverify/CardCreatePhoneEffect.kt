/*
 * Defines the one-off effects the phone input store publishes: moving forward or back, an OTP code
 * requested or confirmed for a number, and opening a web page or contact support overlay.
 */
package app.phoneverify

import state.StateHolder
import app.headline.Headline
import webpage.WebPageTag

sealed interface CardCreatePhoneEffect : StateHolder {

    object NavigateNext : CardCreatePhoneEffect

    object NavigateBack : CardCreatePhoneEffect

    data class OtpCodeRequested(val phoneNumber: String) : CardCreatePhoneEffect

    data class OtpCodeConfirmed(val phoneNumber: String) : CardCreatePhoneEffect

    data class OpenWebPageOverlay(val webPageTag: WebPageTag) : CardCreatePhoneEffect

    data class OpenContactSupportOverlay(val message: Headline) : CardCreatePhoneEffect
}
