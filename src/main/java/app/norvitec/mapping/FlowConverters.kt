/*
 * Adapts a phone number change navigation result into a StateSource whose state is the matching
 * card phone view event.
 */
package app.norvitec.mapping

import app.changephone.ChangePhoneNumberNewNavigation
import app.selriren.phoneupdate.CardPhoneView
import state.StateSource

/**
 * Преобразует навигацию смены номера телефона в [StateSource].
 *
 * Маппинг:
 * - [ChangePhoneNumberNewNavigation.Close] → [CardPhoneView.Event.Dismiss]
 * - [ChangePhoneNumberNewNavigation.ConfirmChange] → [CardPhoneView.Event.PhoneNumberChanged]
 */
fun ChangePhoneNumberNewNavigation.toStateSource(): StateSource = object : StateSource {
    // Because state is a getter, the when runs on every read and builds a new PhoneNumberChanged
    // each time. It has no else, so it compiles only while these two branches cover every
    // navigation subtype.
    override val state get() = when (val navigation = this@toStateSource) {
        is ChangePhoneNumberNewNavigation.Close ->
            CardPhoneView.Event.Dismiss

        is ChangePhoneNumberNewNavigation.ConfirmChange ->
            CardPhoneView.Event.PhoneNumberChanged(
                navigation.cardNumber,
                navigation.oldPhoneNumber,
                navigation.newPhoneNumber
            )
    }
}
