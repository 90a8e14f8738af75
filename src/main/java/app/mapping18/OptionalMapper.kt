/*
 * Maps a phone input action to a StateSource whose value is
 * ChangePhoneComponent.ChangePhoneKey.Default for Done and null for Navigate or Cancel.
 */
package app.mapping18

import app.cardoverlay.ChangePhoneComponent
import app.bralaro.phoneinput.PhoneInputAction
import state.StateSource

fun PhoneInputAction.toOptional(): StateSource = StateSource {
    when (this) {
        is PhoneInputAction.Done -> ChangePhoneComponent.ChangePhoneKey.Default
        is PhoneInputAction.Navigate -> null
        is PhoneInputAction.Cancel -> null
    }
}
