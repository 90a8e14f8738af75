/*
 * Describes a component that exposes a CardVerifyContract. It is built from a host, its
 * dependencies and the PhoneChangeRequest that the host carries as its model.
 */
package app.changephone2

import app.cardverify.CardVerifyContract
import app.cardverify.PhoneChangeRequest
import rib.RibHost

interface ChangePhoneNumberOtpBuilder :
    AppComponent {

    fun contract(): CardVerifyContract

    companion object {
        fun build(
            buildContext: RibHost,
            changePhoneNumberOtpDeps: AppComponent
        ): ChangePhoneNumberOtpBuilder {
            // The host model is cast to PhoneChangeRequest when the create arguments are
            // evaluated, so a host with any other model throws ClassCastException and no component
            // is built.
            return ComponentFactory
                .factory()
                .create(
                    buildContext,
                    changePhoneNumberOtpDeps,
                    buildContext.model as PhoneChangeRequest
                )
        }
    }

    interface Factory {
        fun create(
            buildContext: RibHost,
            deps: AppComponent,
            request: PhoneChangeRequest
        ): ChangePhoneNumberOtpBuilder
    }
}
