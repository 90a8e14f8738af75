/*
 * Turns each Configuration2 on the stack into a child: the matching builder builds it, and the
 * result is wrapped in a Child variant that says how the child is shown, such as attached,
 * overlay, dialog, sheet or fullscreen. The stack is created once when the router is constructed,
 * and buildRouter hands back that same stack. createChild is where a configuration becomes a
 * component. Only the OTP configuration carries data.
 */
package app.cards3

import android.os.Parcelable
import app.card.qr.RouterFactory
import app.card.qr.RouterScreen
import app.cardcreate2.CardCreateBuilder
import app.cardcreate2.CardCreateComponent
import app.navigation3.AddBankCardBuilder
import app.navigation3.AddBankCardComponent
import app.otp.AboutChildComponent
import app.otp.OtpRouterBuilder
import app.otp.PhoneNumberHolder
import app.ralnerel.RibBuilder
import app.ralnerel.RibComponent
import app.router.BrariRaBuilder
import app.router.BrariRaRib
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import settings.router.SettingsBuilder
import settings.router.SettingsComponent

/**
 * The QR screen's router: the QR store's labels ([qr.mappers.toDisplayState]) pick one of its
 * seven children; the stack starts on the QR main child.
 */
class CardRouter(
    buildContext: RibHost,
    private val bankCardBuilder: AddBankCardBuilder,
    private val norviTecBuilder: RibBuilder,
    private val brariRaBuilder: BrariRaBuilder,
    private val selrirenOtpBuilder: OtpRouterBuilder,
    private val cardCreateBuilder: CardCreateBuilder,
    private val qrMainBuilder: RouterFactory,
    private val settingsBuilder: SettingsBuilder,
) : BaseRouterComponent<CardRouter.Configuration2, ScreenComponent.Child>(buildContext) {

    /**
     * Every configuration is Parcelable so the stack can be written to saved state. Parameterless
     * screens are singletons.
     */
    sealed interface Configuration2 : Parcelable {
        @Parcelize
        object BankCardConfig : Configuration2

        @Parcelize
        object NorviTecConfig : Configuration2

        @Parcelize
        object BrariRaConfig : Configuration2

        /**
         * The phone number travels with the configuration, so it survives with the stack, and
         * createChild passes it to the OTP builder.
         */
        @Parcelize
        class SelrirenOtpConfig(val phoneNumber: String) : Configuration2

        @Parcelize
        object CardCreateConfig : Configuration2

        @Parcelize
        object QrMainConfig : Configuration2

        @Parcelize
        object SettingsConfig : Configuration2
    }

    /**
     * The stack is built once per router; its key and initial configuration are fixed here.
     */
    private val stack = createRouter(
        initialStack = { listOf(Configuration2.QrMainConfig) },
        key = "qr_screen_router_key",
        handleBackButton = true,
    )

    override fun buildRouter() = stack

    /**
     * Every branch casts the builder's result, so a builder that returns another type throws
     * ClassCastException when that child is created. Because Configuration2 is sealed, this when
     * must list every configuration, and a new one will not compile until it has a branch. Only
     * SelrirenOtpConfig calls build with data; the others use buildWithoutData.
     */
    override fun createChild(config: Configuration2, childContext: ComponentContext): ScreenComponent.Child =
        when (config) {
            is Configuration2.BankCardConfig -> ScreenComponent.Child.AttachedRib(
                bankCardBuilder.buildWithoutData(childContext) as AddBankCardComponent
            )
            is Configuration2.NorviTecConfig -> ScreenComponent.Child.DetachedRib(
                norviTecBuilder.buildWithoutData(childContext) as RibComponent
            )
            is Configuration2.BrariRaConfig -> ScreenComponent.Child.OverlayRib(
                brariRaBuilder.buildWithoutData(childContext) as BrariRaRib
            )
            is Configuration2.SelrirenOtpConfig -> ScreenComponent.Child.DialogRib(
                selrirenOtpBuilder.build(childContext, PhoneNumberHolder(phoneNumber = config.phoneNumber)) as AboutChildComponent
            )
            is Configuration2.CardCreateConfig -> ScreenComponent.Child.SheetRib(
                cardCreateBuilder.buildWithoutData(childContext) as CardCreateComponent
            )
            is Configuration2.QrMainConfig -> ScreenComponent.Child.PanelRib(
                qrMainBuilder.buildWithoutData(childContext) as RouterScreen
            )
            is Configuration2.SettingsConfig -> ScreenComponent.Child.FullscreenRib(
                settingsBuilder.buildWithoutData(childContext) as SettingsComponent
            )
        }
}
