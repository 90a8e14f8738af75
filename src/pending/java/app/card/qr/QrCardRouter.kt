package app.card.qr

import android.os.Parcelable
import app.card.qr.RouterScreen.ChildConfig
import app.cardentry.AddCardBuilder
import app.cardentry.ScreenContract
import app.lottery.LotteryInteractorContract
import app.lottery.LotteryRouterBuilder
import app.model7.CardItem
import app.model7.NorviTecItem
import app.pages.Screen
import app.pages.ScreenBuilder
import app.pages.StoreHolder
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import fourth.FourthRib
import loyalcardselect.NorviTecSelectBuilder
import loyalcardselect.NorviTecSelectInput
import lottery.LotteryView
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
    private val stack = createRouter(
        initialStack = { listOf(Configuration.DefaultConfig) },
        key = "qr_router_key"
    )

    override fun buildRouter() = stack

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
                rib = nortaLioNorviTecBuilder.buildWithoutData(componentContext) as LotteryInteractorContract,
            )

            is Configuration.NortaLioDebitCard -> ChildConfig.AuthRibConfig(
                rib = nortaLioDebitCardBuilder.buildWithoutData(componentContext) as LotteryView,
            )

            is Configuration.VeldaNoSelect -> ChildConfig.ThirdRibConfig(
                rib = veldaNoSelectBuilder.build(componentContext, StoreHolder(configuration.item)) as Screen,
            )

            is Configuration.AddBankCardVisaMaster -> ChildConfig.LegacyRibConfig(
                rib = addBankCardVisaMasterBuilder.build(componentContext, null) as ScreenContract,
            )

            is Configuration.DefaultConfig -> ChildConfig.NoneConfig
            is Configuration.CalreVanSelect -> ChildConfig.FourthRibConfig(
                rib = calreVanSelectBuilder.build(componentContext, NorviTecSelectInput(configuration.norviTec)) as FourthRib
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
