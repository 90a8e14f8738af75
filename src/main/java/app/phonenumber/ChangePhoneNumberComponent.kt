package app.phonenumber

import app.base.PluginComponent
import app.phone.otp.ChangePhoneNumberOtpInputDeps
import changephone2.CardNumberPayload
import changephone2.ChangePhoneComponent
import feature.changephone.ChangePhoneNumberInputDeps
import phonenumber.ChangePhoneNumberDeps
import rib.RibHost

/**
 * The loyalty card phone change's graph: its node and the plugin that binds its store and router.
 * It is also the deps of the phone input and the code screen that its router opens.
 */
interface ChangePhoneNumberComponent : ChangePhoneNumberDeps, ChangePhoneNumberInputDeps, ChangePhoneNumberOtpInputDeps {

    val changePhoneComponent: ChangePhoneComponent

    val subscriptions: List<PluginComponent>

    interface Factory {
        fun create(buildContext: RibHost, deps: ChangePhoneNumberDeps, payload: CardNumberPayload): ChangePhoneNumberComponent
    }

    companion object {
        /** The host's model must be a [CardNumberPayload], or the cast throws. */
        fun create(buildContext: RibHost, deps: ChangePhoneNumberDeps): ChangePhoneNumberComponent =
            DaggerChangePhoneNumberComponent.factory().create(buildContext, deps, buildContext.model as CardNumberPayload)
    }
}
