/*
 * Side effects the phone input store publishes: reset, move on, flag a mismatched number, hand
 * over a complete number, or open a web page.
 */
package phoneinput

import state.StateHolder
import webpage4.WebPageTag

sealed interface PhoneInputAction : StateHolder {
    object ResetAction : PhoneInputAction

    object NavigateNextAction : PhoneInputAction

    object ShowInvalidPhoneAction : PhoneInputAction

    class PhoneNumberUpdatedAction(val phoneNumber: String) : PhoneInputAction

    class OpenWebPageAction(val webPageTag: WebPageTag) : PhoneInputAction
}
