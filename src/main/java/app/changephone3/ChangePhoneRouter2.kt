/*
 * Drives the change-phone flow as a navigation stack. Each parcelable configuration names one
 * screen, and createChildFor turns it into a ChildConfiguration by calling the matching builder.
 * The builder receives the child's component context and the data that configuration carries. The
 * stack is created at construction and starts with the input screen. Because configurations are
 * Parcelable, any data a screen needs must be held in its configuration.
 */
package app.changephone3

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import android.os.Parcelable
import app.cardverify.CardVerifyBuilder
import app.cardverify.CardVerifyContract
import app.cardverify.PhoneChangeRequest
import app.selriren.phoneupdate.CardPhoneView
import app.selriren.phoneupdate.PhoneUpdateBuilder
import app.selriren.phoneupdate.CardDetails
import ui.PersonalInfoBuilder
import ui.PersonalInfoContract
import router.BaseRouterComponent
import jalmetor.ScanPayload
import jalmetor.ScannerBuilder
import jalmetor.ScannerComponent
import app.state8.Selectable.Choice
import kotlinx.parcelize.Parcelize
import rib.RibHost

/**
 * One builder per screen; each is used only inside createChildFor.
 */
class ChangePhoneRouter2(
    buildContext: RibHost,
    private val changePhoneNumberInputBuilder: PersonalInfoBuilder,
    private val changePhoneNumberNewBuilder: PhoneUpdateBuilder,
    private val changePhoneNumberOtpBuilder: CardVerifyBuilder,
    private val scannerBuilder: ScannerBuilder,
) : BaseRouterComponent<ChangePhoneRouter2.ChangePhoneConfiguration, ChangePhoneRouter.ChildConfiguration>(buildContext) {

    // Starts on the input screen; handles the back button.
    private val stack = createRouter(
        { listOf(ChangePhoneConfiguration.InputConfiguration) },
        "change_phone_number_router_key",
        true,
    )

    /**
     * Base-class hook that delegates to createChildFor; the cast changes nothing, because the
     * parameter already has that type.
     */
    override fun createChild(
        configuration: ChangePhoneConfiguration,
        componentContext: ComponentContext,
    ): ChangePhoneRouter.ChildConfiguration = createChildFor(
        configuration as ChangePhoneConfiguration,
        componentContext,
    )

    /**
     * Returns the stack built at construction, so every call yields the same instance.
     */
    override fun buildRouter(): Value<ChildStack<ChangePhoneConfiguration, ChangePhoneRouter.ChildConfiguration>> = stack

    /**
     * Each branch casts the builder's result to the screen type its wrapper expects; any other
     * type throws ClassCastException. Argument order differs per screen.
     * ChangeOtpConfiguration(cardNumber "C", oldPhoneNumber "A", newPhoneNumber "B") builds
     * PhoneChangeRequest("C", "B", "A"), with the new number before the old. The scanner always
     * receives ScanPayload(Choice.Idle).
     */
    protected fun createChildFor(
        configuration: ChangePhoneConfiguration,
        componentContext: ComponentContext,
    ): ChangePhoneRouter.ChildConfiguration = when (configuration) {
        is ChangePhoneConfiguration.InputConfiguration -> ChangePhoneRouter.ChildConfiguration.RibChild(
            rib = changePhoneNumberInputBuilder.buildWithoutData(componentContext) as PersonalInfoContract,
        )

        is ChangePhoneConfiguration.ChangePhoneNumberNewConfiguration -> ChangePhoneRouter.ChildConfiguration.RibChildNew(
            rib = changePhoneNumberNewBuilder.build(
                componentContext,
                CardDetails(
                    configuration.cardNumber,
                    configuration.phoneNumber,
                ),
            ) as CardPhoneView,
        )

        is ChangePhoneConfiguration.ChangeOtpConfiguration -> ChangePhoneRouter.ChildConfiguration.RibChildOtp(
            rib = changePhoneNumberOtpBuilder.build(
                componentContext,
                PhoneChangeRequest(
                    configuration.cardNumber,
                    configuration.newPhoneNumber,
                    configuration.oldPhoneNumber,
                ),
            ) as CardVerifyContract,
        )

        is ChangePhoneConfiguration.ScannerConfiguration -> ChangePhoneRouter.ChildConfiguration.RibChildScanner(
            rib = scannerBuilder.build(
                componentContext,
                ScanPayload(Choice.Idle),
            ) as ScannerComponent,
        )
    }

    /**
     * Sealed, so the when in createChildFor covers every case without an else, and a new
     * configuration needs a new branch there.
     */
    sealed interface ChangePhoneConfiguration : Parcelable {

        @Parcelize
        object InputConfiguration : ChangePhoneConfiguration

        /**
         * A data class, so two entries with equal card and phone numbers compare equal.
         * ChangeOtpConfiguration is a plain class and compares by identity instead.
         */
        @Parcelize
        data class ChangePhoneNumberNewConfiguration(
            val cardNumber: String,
            val phoneNumber: String,
        ) : ChangePhoneConfiguration

        @Parcelize
        class ChangeOtpConfiguration(
            val cardNumber: String,
            val oldPhoneNumber: String,
            val newPhoneNumber: String,
        ) : ChangePhoneConfiguration

        /**
         * Carries no data; the scanner always reads the Idle barcode type.
         */
        @Parcelize
        object ScannerConfiguration : ChangePhoneConfiguration
    }

    private companion object
}
