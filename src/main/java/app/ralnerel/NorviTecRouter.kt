/*
 * Holds the add-card flow's navigation as a Decompose child stack of Configuration values and
 * turns each configuration into its page. createRouter builds the stack once, starting from the
 * single data input page, and buildRouter hands that same Value to the base class. The base class
 * calls createChild for each configuration that needs a live child. Each branch calls one builder
 * with the child's context, casts the result to the concrete page type and wraps it in the
 * matching ParentHolder. The configurations are Parcelable, so the stack can be saved and
 * restored.
 */
package app.ralnerel

import android.os.Parcelable
import app.changephone3.ChangePhoneBuilder
import app.changephone3.ChangePhoneRouter
import app.di.factories.PersonalDataInputBuilder
import app.di.factories.PersonalDataView
import app.di.factories.PhoneDataInput
import app.draverio.DraveRioBuilder
import app.draverio.DraveRioRib
import app.loyalty.addcard.CardAddBuilder
import app.loyalty.addcard.CardAddRib
import app.otp3.CardPhoneData
import app.otp3.OtpComponent
import app.otp3.OtpContract
import app.ralnerel.RibComponent.ParentHolder
import app.state8.Selectable
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import jalmetor.ScanPayload
import jalmetor.ScannerBuilder
import jalmetor.ScannerComponent
import kotlinx.parcelize.Parcelize
import model.DataInputType
import router.BaseRouterComponent
import rib.RibHost

/**
 * The add-card flow's stack: it starts on the card data page; the store's actions (see
 * app.mapping6.toStateResult) push the other pages or go back to one already in the stack.
 */
internal class NorviTecRouter(
    buildContext: RibHost,
    private val cardAddBuilder: CardAddBuilder,
    private val otpBuilder: OtpComponent,
    private val personalDataBuilder: PersonalDataInputBuilder,
    private val scannerBuilder: ScannerBuilder,
    private val draveRioBuilder: DraveRioBuilder,
    private val changePhoneBuilder: ChangePhoneBuilder,
) : BaseRouterComponent<NorviTecRouter.Configuration, ParentHolder>(buildContext) {

    /**
     * Made once when the router is constructed. The key labels this stack, and handleBackButton
     * lets a system back press act on it.
     */
    private val stack = createRouter(
        initialStack = { listOf(Configuration.AddNorviTecDataInput) },
        key = "add_loyal_card_router_key",
        handleBackButton = true,
    )

    override fun buildRouter(): Value<ChildStack<Configuration, ParentHolder>> = stack

    /**
     * The when is exhaustive over the sealed Configuration, so a new configuration does not
     * compile until it gets a branch here. Each cast throws ClassCastException if its builder
     * returns another type.
     */
    override fun createChild(config: Configuration, childContext: ComponentContext): ParentHolder = when (config) {
        Configuration.AddNorviTecDataInput ->
            ParentHolder.CardAddParent(cardAddBuilder.buildWithoutData(childContext) as CardAddRib)
        is Configuration.AddNorviTecOtp -> ParentHolder.OtpParent(
            otpBuilder.build(childContext, CardPhoneData(config.phoneNumber, config.cardNumber, config.isSaveCard)) as OtpContract
        )
        is Configuration.PersonalDataInput -> ParentHolder.PersonalDataParent(
            personalDataBuilder.build(childContext, PhoneDataInput(config.phoneNumber, dataInputType = DataInputType.ACTIVATE)) as PersonalDataView
        )
        // The scanner always gets the same ScanPayload of two fixed Selectable choices, so every
        // Scanner page is built alike.
        Configuration.Scanner -> ParentHolder.ScannerParent(
            scannerBuilder.build(childContext, ScanPayload(Selectable.Choice.Busy, Selectable.Choice.Idle)) as ScannerComponent
        )
        Configuration.DraveRio -> ParentHolder.DraveRioParent(draveRioBuilder.buildWithoutData(childContext) as DraveRioRib)
        Configuration.ChangePhoneNumber ->
            ParentHolder.ChangePhoneParent(changePhoneBuilder.buildWithoutData(childContext) as ChangePhoneRouter)
    }

    /** Data classes and objects: the stack goes back to a page by equality (pushOrBack). */
    sealed interface Configuration : Parcelable {
        @Parcelize
        object AddNorviTecDataInput : Configuration

        /**
         * Phone comes before card here, in the order CardPhoneData takes them; PersonalDataInput
         * below lists them the other way round.
         */
        @Parcelize
        data class AddNorviTecOtp(val phoneNumber: String, val cardNumber: String, val isSaveCard: Boolean) : Configuration

        /**
         * Equality covers both fields, so pushOrBack returns to an existing personal data page
         * only when card and phone both match. createChild builds the page from the phone number
         * with the ACTIVATE input type.
         */
        @Parcelize
        data class PersonalDataInput(val cardNumber: String, val phoneNumber: String) : Configuration

        /**
         * An object equals only itself, so pushOrBack to Scanner, DraveRio or ChangePhoneNumber
         * returns to the copy already in the stack whenever there is one.
         */
        @Parcelize
        object Scanner : Configuration

        @Parcelize
        object DraveRio : Configuration

        @Parcelize
        object ChangePhoneNumber : Configuration
    }
}
