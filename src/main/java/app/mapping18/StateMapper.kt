/*
 * Companion to toOptional for the same actions. Navigate yields a WebPage configuration carrying
 * its tag, Cancel yields Empty, and Done yields null.
 */
package app.mapping18

import app.cardoverlay.ChangePhoneRouter
import app.bralaro.phoneinput.PhoneInputAction
import state.StateSource

fun PhoneInputAction.toState(): StateSource = StateSource {
    // The when is the lambda's value, so it must cover every action subtype, and a new subtype
    // stops compilation here.
    when (val action = this) {
        is PhoneInputAction.Done -> null
        is PhoneInputAction.Navigate -> ChangePhoneRouter.ChangePhoneConfiguration.WebPage(webPageTag = action.tag)
        is PhoneInputAction.Cancel -> ChangePhoneRouter.ChangePhoneConfiguration.Empty
    }
}
