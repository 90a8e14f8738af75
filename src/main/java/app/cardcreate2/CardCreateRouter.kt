/*
 * Drives navigation for card creation. A stack router, stored under a fixed key, starts on the
 * intro screen. createChild turns each configuration on the stack into a Child by calling the
 * matching builder with that child's ComponentContext. The OTP and personal-data configurations
 * carry a phone number, which is wrapped into the builder's input object. Configurations are
 * Parcelable so that the stack can be restored.
 */
package app.cardcreate2

import android.os.Parcelable
import app.contactsupport.PhoneInputBuilder
import app.di.factories.PersonalDataInputBuilder
import app.di.factories.PhoneDataInput
import app.factory4.OtpVerificationComponent
import app.factory4.PhoneNumberInput
import binding2.ComponentFactory
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import model.DataInputType
import rib.RibHost
import router.BaseRouterComponent
import app.contactsupport.PhoneInputComponent
import app.di.factories.PersonalDataView
import app.factory4.OtpVerificationContract
import binding2.IntroRib

class CardCreateRouter(
    buildContext: RibHost,
    private val cardCreateIntroBuilder: ComponentFactory,
    private val cardCreatePhoneInputBuilder: PhoneInputBuilder,
    private val cardCreateOtpCodeInputBuilder: OtpVerificationComponent,
    private val personalDataInputBuilder: PersonalDataInputBuilder,
) : BaseRouterComponent<CardCreateRouter.Configuration, CardCreateComponent.Child>(buildContext) {

    /**
     * The initial stack is a single IntroConfig. The string key names the saved stack state, so
     * renaming it drops any navigation that was being restored.
     */
    private val stack = createRouter(
        { listOf(Configuration.IntroConfig) },
        "card_create_router_key",
        true
    )

    override fun buildRouter(): Value<ChildStack<Configuration, CardCreateComponent.Child>> {
        return stack
    }

    override fun createChild(configuration: Configuration, componentContext: ComponentContext): CardCreateComponent.Child {
        // The when is exhaustive over the sealed Configuration, so adding a configuration needs a
        // new branch here. Each builder result is cast, and a mismatch throws ClassCastException.
        return when (configuration) {
            is Configuration.IntroConfig -> CardCreateComponent.Child.IntroChild(
                rib = cardCreateIntroBuilder.buildWithoutData(componentContext) as IntroRib
            )

            is Configuration.OtpConfig -> {
                val child = CardCreateComponent.Child.OtpChild(
                    rib = cardCreateOtpCodeInputBuilder.build(
                        componentContext,
                        PhoneNumberInput(configuration.phoneNumber)
                    ) as OtpVerificationContract,
                )
                child
            }

            is Configuration.PhoneInputConfig -> CardCreateComponent.Child.PhoneChild(
                rib = cardCreatePhoneInputBuilder.buildWithoutData(componentContext) as PhoneInputComponent
            )

            is Configuration.PersonalDataConfig -> CardCreateComponent.Child.PersonalDataChild(
                rib = personalDataInputBuilder.build(
                    componentContext,
                    PhoneDataInput(configuration.phoneNumber, dataInputType = DataInputType.CREATE)
                ) as PersonalDataView
            )
        }
    }

    /**
     * OtpConfig and PersonalDataConfig are classes rather than objects because each holds a phone
     * number. The other two configurations carry nothing.
     */
    sealed interface Configuration : Parcelable {
        @Parcelize
        object IntroConfig : Configuration

        @Parcelize
        object PhoneInputConfig : Configuration

        @Parcelize
        class OtpConfig(val phoneNumber: String) : Configuration

        /**
         * The personal-data screen is built with DataInputType.CREATE and the phone number from
         * this configuration.
         */
        @Parcelize
        class PersonalDataConfig(val phoneNumber: String) : Configuration
    }

    private companion object
}
