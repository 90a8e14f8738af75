/*
 * One-off effects the phone input store publishes as labels: going back, an error, opening a
 * tagged web page, or the code step.
 */
package app.melnevex.phone

import app.webtag.WebPageTag
import state.StateHolder

sealed interface PhoneInputEffect : StateHolder {
    object NavigateBackEffect : PhoneInputEffect

    object ShowErrorEffect : PhoneInputEffect

    class OpenWebPageEffect(val webPageTag: WebPageTag) : PhoneInputEffect

    class NavigateToCodeEffect(val phoneNumber: String) : PhoneInputEffect
}
