package app.changephone3

import K0.c_2
import android.os.Parcelable
import app.cardverify.CardVerifyBuilder
import app.cardverify.PhoneChangeRequest
import app.changephone.ChangePhoneNewBuilder
import app.changephone.ChangePhoneNewParams
import app.changephone.input.ChangePhoneNumberInputBuilder
import router.BaseRouterComponent
import jalmetor.ScanPayload
import jalmetor.ScannerBuilder
import app.scanner.model.ScanState
import kotlinx.parcelize.Parcelize
import rib.RibHost

/**
 * Maps each change-phone configuration to a child rib built by the matching builder.
 */
class ChangePhoneRouter2(
    buildContext: RibHost,
    private val changePhoneNumberInputBuilder: ChangePhoneNumberInputBuilder,
    private val changePhoneNumberNewBuilder: ChangePhoneNewBuilder,
    private val changePhoneNumberOtpBuilder: CardVerifyBuilder,
    private val scannerBuilder: ScannerBuilder,
) : BaseRouterComponent(buildContext) {

    // Starts on the input screen; handles the back button.
    private val stack = createStack(
        { listOf(ChangePhoneConfiguration.InputConfiguration) },
        "change_phone_number_router_key",
        true,
    )

    /**
     * Any Parcelable that is not a ChangePhoneConfiguration makes this cast throw
     * ClassCastException.
     */
    override fun createChild(
        configuration: Parcelable,
        componentContext: c_2,
    ): Any = createChildFor(
        configuration as ChangePhoneConfiguration,
        componentContext,
    )

    override fun getStack() = stack

    /**
     * The when is exhaustive over the sealed interface, so a new configuration must add a branch
     * here.
     */
    protected fun createChildFor(
        configuration: ChangePhoneConfiguration,
        componentContext: c_2,
    ): ChangePhoneRouter.ChildConfiguration = when (configuration) {
        is ChangePhoneConfiguration.InputConfiguration -> ChangePhoneRouter.ChildConfiguration.RibChild(
            rib = changePhoneNumberInputBuilder.build(componentContext),
        )

        is ChangePhoneConfiguration.ChangePhoneNumberNewConfiguration -> ChangePhoneRouter.ChildConfiguration.RibChildNew(
            rib = changePhoneNumberNewBuilder.build(
                componentContext,
                ChangePhoneNewParams(
                    configuration.cardNumber,
                    configuration.phoneNumber,
                ),
            ),
        )

        is ChangePhoneConfiguration.ChangeOtpConfiguration -> ChangePhoneRouter.ChildConfiguration.RibChildOtp(
            rib = changePhoneNumberOtpBuilder.build(
                componentContext,
                PhoneChangeRequest(
                    configuration.cardNumber,
                    configuration.newPhoneNumber,
                    configuration.oldPhoneNumber,
                ),
            ),
        )

        is ChangePhoneConfiguration.ScannerConfiguration -> ChangePhoneRouter.ChildConfiguration.RibChildScanner(
            rib = scannerBuilder.build(
                componentContext,
                ScanPayload(ScanState.Initial.Idle),
            ),
        )
    }

    /**
     * Configurations are Parcelable so the stack can be saved and restored; new fields must be
     * parcelable too.
     */
    sealed interface ChangePhoneConfiguration : Parcelable {

        @Parcelize
        object InputConfiguration : ChangePhoneConfiguration

        @Parcelize
        data class ChangePhoneNumberNewConfiguration(
            val cardNumber: String,
            val phoneNumber: String,
        ) : ChangePhoneConfiguration

        /**
         * Not a data class, so instances with equal fields are not equal. PhoneChangeRequest
         * receives the new number before the old one, the reverse of this constructor's order.
         */
        @Parcelize
        class ChangeOtpConfiguration(
            val cardNumber: String,
            val oldPhoneNumber: String,
            val newPhoneNumber: String,
        ) : ChangePhoneConfiguration

        /**
         * Carries no data; the scanner always starts from ScanState.Initial.Idle.
         */
        @Parcelize
        object ScannerConfiguration : ChangePhoneConfiguration
    }

    private companion object
}
