/*
 * Owns the change-phone navigation stack and turns each configuration into a screen. The stack
 * starts with ConfirmConfiguration, which builds the phone input screen for the payload's card
 * number. A ChangePhoneInput configuration builds the OTP screen from the card number and the old
 * and new numbers it carries. Configurations are Parcelable so the stack can be saved and
 * restored.
 */
package changephone2

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import app.otp2.OtpPresenter
import loyalty.phone.PhoneInputView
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
) : BaseRouterComponent<ChangePhoneRouter.ChangePhoneConfiguration, ChangePhoneComponent.Child>(buildContext) {

    sealed interface ChangePhoneConfiguration: Parcelable {

        @Parcelize
        object ConfirmConfiguration : ChangePhoneConfiguration

        /**
         * Carries every value the OTP request needs, so the screen can be rebuilt from a restored
         * configuration alone.
         */
        @Parcelize
        class ChangePhoneInput(val cardNumber: String, val newPhoneNumber: String, val oldPhoneNumber: String)
            : ChangePhoneConfiguration
    }

    private companion object

    /**
     * The initial stack holds only ConfirmConfiguration, and the string key identifies this stack
     * in saved state.
     */
    private val routerKey = createRouter(
        { listOf(ChangePhoneConfiguration.ConfirmConfiguration) },
        "change_phone_number_router_key",
        true
    )

    override fun buildRouter(): Value<ChildStack<ChangePhoneConfiguration, ChangePhoneComponent.Child>> = routerKey

    /**
     * Called for each configuration entering the stack. The casts assume the builders return these
     * screen types and throw ClassCastException otherwise.
     */
    override fun createChild(
        configuration: ChangePhoneConfiguration,
        componentContext: ComponentContext
    ): ChangePhoneComponent.Child = when (configuration) {
        is ChangePhoneConfiguration.ChangePhoneInput -> {
            ChangePhoneComponent.Child.OtpChild(
                rib = changePhoneNumberOtpInputBuilder.build(
                    componentContext,
                    PhoneChangeRequest(
                        cardNumber = configuration.cardNumber,
                        newPhoneNumber = configuration.newPhoneNumber,
                        oldPhoneNumber = configuration.oldPhoneNumber
                    )
                ) as OtpPresenter
            )
        }

        is ChangePhoneConfiguration.ConfirmConfiguration -> {
            // The card number comes from the payload injected at construction, not from the
            // configuration, so every input screen in this router uses the same card.
            ChangePhoneComponent.Child.InputChild(
                rib = changePhoneNumberInputBuilder.build(
                    componentContext,
                        CardNumber(
                            cardNumber = changePhoneNumberPayload.cardNumber
                        )

                ) as PhoneInputView
            )
        }
    }

}
