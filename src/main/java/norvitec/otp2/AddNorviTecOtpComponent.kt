/*
 * Dagger component for the add-OTP screen. It is built from the host, its deps and the card phone
 * data, and exposes an `OtpContract` as `inputState`.
 */
package norvitec.otp2

import app.otp3.CardPhoneData
import app.otp3.OtpContract
import rib.RibHost

interface AddNorviTecOtpComponent : AddNorviTecOtpDeps {

    val inputState: OtpContract

    companion object {

        // The card phone data is taken from the nav key of the build context.
        fun create(
            buildContext: RibHost,
            addNorviTecOtpDeps: AddNorviTecOtpDeps,
        ): AddNorviTecOtpComponent {
            // `buildContext.model` must be a `CardPhoneData`, otherwise the cast throws
            // `ClassCastException`.
            return DaggerAddNorviTecOtpComponent.factory().create(
                buildContext,
                addNorviTecOtpDeps,
                buildContext.model as CardPhoneData,
            )
        }
    }

    /**
     * Dagger implements this factory. The companion's `create` passes host, deps and card phone
     * data in this order.
     */
    interface Factory {

        fun create(
            buildContext: RibHost,
            deps: AddNorviTecOtpDeps,
            cardPhoneData: CardPhoneData,
        ): AddNorviTecOtpComponent
    }
}
