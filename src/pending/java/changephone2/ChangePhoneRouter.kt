package changephone2

import android.os.Parcelable
import context.ComponentContext
import kotlinx.parcelize.Parcelize
import navigation.Router
import app.otp2.OtpComponentBuilder
import app.otp2.PhoneChangeRequest
import loyalty.phone.CardNumber
import loyalty.phone.PhoneInputBuilder
import rib.RibHost
import router.BaseRouterComponent

class ChangePhoneRouter(
    buildContext: RibHost,
    private val changePhoneNumberInputBuilder: PhoneInputBuilder,
    private val changePhoneNumberOtpInputBuilder: OtpComponentBuilder,
    private val changePhoneNumberPayload: CardNumberPayload
) : BaseRouterComponent(buildContext) {

    /**
     * Configurations are Parcelable so the back stack can be saved and restored with the host
     * state.
     */
    sealed interface ChangePhoneConfiguration: Parcelable {

        @Parcelize
        object ConfirmConfiguration : ChangePhoneConfiguration

        /**
         * Carries every value the OTP screen needs, so that screen can be rebuilt from a restored
         * configuration alone.
         */
        @Parcelize
        class ChangePhoneInput(val cardNumber: String, val newPhoneNumber: String, val oldPhoneNumber: String)
            : ChangePhoneConfiguration
    }

    private companion object

    /**
     * The initial stack holds only ConfirmConfiguration, so the phone input screen is shown first.
     */
    private val routerKey = createRouter(
        { listOf(ChangePhoneConfiguration.ConfirmConfiguration) },
        "change_phone_number_router_key",
        true
    )

    override fun buildRouter(): Router = routerKey

    override fun createChild(
        configuration: Parcelable,
        componentContext: ComponentContext,
    ): ChangePhoneComponent.Child {
        // Only ChangePhoneConfiguration values are expected here. Any other Parcelable throws
        // ClassCastException.
        return createChild(configuration as ChangePhoneConfiguration, componentContext)
    }

    protected fun createChild(
        configuration: ChangePhoneConfiguration,
        componentContext: ComponentContext
    ): ChangePhoneComponent.Child = when (configuration) {
        is ChangePhoneConfiguration.ChangePhoneInput -> {
            // ChangePhoneInput maps to the OTP screen, not the input screen.
            ChangePhoneComponent.Child.OtpChild(
                rib = changePhoneNumberOtpInputBuilder.build(
                    builderContext = componentContext,
                    phoneChangeRequest = PhoneChangeRequest(
                        cardNumber = configuration.cardNumber,
                        newPhone = configuration.newPhoneNumber,
                        oldPhone = configuration.oldPhoneNumber
                    )
                )
            )
        }

        is ChangePhoneConfiguration.ConfirmConfiguration -> {
            // ConfirmConfiguration maps to the phone input screen. Its card number comes from the
            // payload fixed at construction, not from the configuration.
            ChangePhoneComponent.Child.InputChild(
                rib = changePhoneNumberInputBuilder.build(
                    builderContext = componentContext,
                    input =
                        CardNumber(
                            cardNumber = changePhoneNumberPayload.cardNumber
                        )

                )
            )
        }
    }

}
