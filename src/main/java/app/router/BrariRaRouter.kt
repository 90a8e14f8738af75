/*
 * Turns each BrariRaConfiguration in a child stack into a PluginChild that holds a component built
 * by the matching builder. The stack starts with Intro alone and handles the back button. OtpInput
 * carries the phone number, which is wrapped in a PhoneNumberHolder for the OTP builder. Intro and
 * PhoneInput are built without data.
 */
package app.router

import android.os.Parcelable
import app.telvazo.stack.PhoneInputBuilder
import app.telvazo.stack.PhoneInputComponent
import app.otp.AboutChildComponent
import app.otp.OtpRouterBuilder
import app.otp.PhoneNumberHolder
import app.router.BrariRaRib.PluginChild
import app.router.BrariRaRib.PluginChild.IntroPlugin
import app.router.BrariRaRib.PluginChild.OtpPlugin
import app.router.BrariRaRib.PluginChild.PhonePlugin
import app.selriren.addcard.SelrirenAddCardBuilder
import app.selriren.addcard.SelrirenAddCardRib
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

internal class BrariRaRouter(
    buildContext: RibHost,
    private val introBuilder: SelrirenAddCardBuilder,
    private val otpInputBuilder: OtpRouterBuilder,
    private val phoneInputBuilder: PhoneInputBuilder,
) : BaseRouterComponent<BrariRaRouter.BrariRaConfiguration, PluginChild>(buildContext) {

    private val stack = createRouter(
        initialStack = { listOf(BrariRaConfiguration.Intro) },
        key = "add_selriren_card_router_key",
        handleBackButton = true
    )

    override fun buildRouter(): Value<ChildStack<BrariRaConfiguration, PluginChild>> = stack

    /**
     * The when covers the sealed interface exhaustively, so each new configuration needs its own
     * branch here.
     */
    override fun createChild(
        configuration: BrariRaConfiguration,
        componentContext: ComponentContext
    ): PluginChild = when (configuration) {

        is BrariRaConfiguration.Intro -> {
            // If the builder returns anything other than a SelrirenAddCardRib, this cast throws
            // ClassCastException. The OTP and phone branches cast their results the same way.
            IntroPlugin(
                introBuilder
                    .buildWithoutData(componentContext) as SelrirenAddCardRib
            )

        }

        is BrariRaConfiguration.OtpInput -> OtpPlugin(
            otpInputBuilder
                .build(
                    componentContext = componentContext,
                    model = PhoneNumberHolder(
                        phoneNumber = configuration.phoneNumber
                    )
                ) as AboutChildComponent
        )

        is BrariRaConfiguration.PhoneInput -> PhonePlugin(
            phoneInputBuilder
                .buildWithoutData(componentContext) as PhoneInputComponent
        )

    }

    /**
     * Intro and PhoneInput are singletons. OtpInput is a class because each instance holds its own
     * phone number.
     */
    sealed interface BrariRaConfiguration : Parcelable {

        @Parcelize
        object Intro : BrariRaConfiguration

        @Parcelize
        class OtpInput(val phoneNumber: String) : BrariRaConfiguration

        @Parcelize
        object PhoneInput : BrariRaConfiguration
    }

    private companion object
}
