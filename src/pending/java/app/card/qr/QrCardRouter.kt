package app.card.qr

import android.os.Parcelable
import app.card.qr.RouterScreen.ChildConfig
import app.cardentry.AddCardBuilder
import app.lottery.LotteryRouterBuilder
import app.model7.CardItem
import app.model7.NorviTecItem
import app.pages.ScreenBuilder
import app.pages.StoreHolder
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import loyalcardselect.NorviTecSelectBuilder
import loyalcardselect.NorviTecSelectInput
import lottery.ViewBuilder
import rib.RibHost
import router.BaseRouterComponent

/**
 * Maps each Configuration on this router's stack to a child screen. The stack starts with
 * DefaultConfig, which shows no screen until another configuration is pushed.
 */
class QrCardRouter(
    buildContext: RibHost,
    private val addBankCardVisaMasterBuilder: AddCardBuilder,
    private val nortaLioDebitCardBuilder: ViewBuilder,
    private val nortaLioNorviTecBuilder: LotteryRouterBuilder,
    private val veldaNoSelectBuilder: ScreenBuilder,
    private val calreVanSelectBuilder: NorviTecSelectBuilder,
) : BaseRouterComponent<QrCardRouter.Configuration, RouterScreen.ChildConfig>(buildContext) {

    // Created once and kept for the lifetime of the component
    private val router = createRouter(
        initialConfigurations = { listOf(Configuration.DefaultConfig) },
        key = "qr_router_key"
    )

    override fun buildRouter() = router

    override fun createChild(configuration: Configuration, componentContext: ComponentContext) =
        createComponent(configuration, componentContext)

    /**
     * The when has no else branch, so a new Configuration subtype will not compile until it is
     * mapped to a child here.
     */
    private fun createComponent(
        configuration: Configuration,
        componentContext: ComponentContext,
    ): RouterScreen.ChildConfig =
        when (configuration) {
            is Configuration.NortaLioNorviTec -> ChildConfig.SecondRibConfig(
                ribComponent = nortaLioNorviTecBuilder.buildWithoutData(componentContext),
            )

            is Configuration.NortaLioDebitCard -> ChildConfig.AuthRibConfig(
                ribComponent = nortaLioDebitCardBuilder.buildWithoutData(componentContext),
            )

            is Configuration.VeldaNoSelect -> ChildConfig.ThirdRibConfig(
                ribComponent = veldaNoSelectBuilder.build(componentContext, StoreHolder(configuration.item)),
            )

            is Configuration.AddBankCardVisaMaster -> ChildConfig.LegacyRibConfig(
                ribComponent = addBankCardVisaMasterBuilder.buildWithoutData(componentContext),
            )

            is Configuration.DefaultConfig -> ChildConfig.NoneConfig
            is Configuration.CalreVanSelect -> ChildConfig.FourthRibConfig(
                ribComponent = calreVanSelectBuilder.build(componentContext, NorviTecSelectInput(configuration.norviTec))
            )
        }

    /**
     * Configurations are Parcelable so the navigation stack can be saved and restored. Every
     * constructor field must therefore be parcelable as well.
     */
    sealed interface Configuration : Parcelable {
        /**
         * item may be null. It is passed unchanged into StoreHolder, so the select screen can be
         * opened with no card chosen.
         */
        @Parcelize
        class VeldaNoSelect(val item: CardItem?) : Configuration
        @Parcelize
        object DefaultConfig : Configuration
        @Parcelize
        object AddBankCardVisaMaster : Configuration
        @Parcelize
        object NortaLioDebitCard : Configuration
        /**
         * norviTec may be null and reaches NorviTecSelectInput as is.
         */
        @Parcelize
        class CalreVanSelect(val norviTec: NorviTecItem?) : Configuration
        @Parcelize
        object NortaLioNorviTec : Configuration
    }
}
