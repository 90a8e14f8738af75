package app.promotion.router2

import android.os.Parcelable
import app.promotion.node.PromotionNodeBuilder
import app.promotion.router2.PromotionListView.Route
import cardinput.CardNumber
import cardinput.PaymentBuilder
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import promotion.details.locale.LocalePromotionDetailsBuilder
import rib.RibHost
import router.BaseRouterComponent

class SettingsMenuRouter(
    buildContext: RibHost,
    private val languageSelectionBuilder: LocalePromotionDetailsBuilder,
    private val refuseVelveVelBuilder: PaymentBuilder,
    private val settingsAccountRemoveBuilder: PromotionNodeBuilder
) : BaseRouterComponent<SettingsMenuRouter.MenuConfig>(buildContext) {

    /**
     * The back stack starts with only ExitConfig. The key keeps this router's saved stack separate
     * from any other router in the same context.
     */
    private val router = createRouter(
        configuration = { listOf(MenuConfig.ExitConfig) },
        key = SETTINGS_MENU_ROUTER_KEY
    )

    override fun buildRouter() = router

    override fun createChild(
        configuration: MenuConfig,
        componentContext: ComponentContext
    ): Route {

        // The when is exhaustive over the sealed MenuConfig, so a new config fails to compile
        // until it gets a branch here.
        return when (configuration) {
            is MenuConfig.AccountRemoveConfig -> Route.AccountRemove(
                settingsAccountRemoveBuilder.buildRibNode(componentContext)
            )
            is MenuConfig.LanguageSelectionConfig -> Route.LanguageSelection(
                languageSelectionBuilder.buildRibNode(componentContext)
            )
            is MenuConfig.ExitConfig -> Route.Exit
            is MenuConfig.RefuseVelveVelConfig -> Route.RefuseVelveVel(
                refuseVelveVelBuilder.buildRibNode(componentContext, CardNumber(""))
            )
        }
    }

    /**
     * Configs are Parcelable so the stack can be saved and restored; each is a data-free object,
     * one instance per screen.
     */
    sealed interface MenuConfig : Parcelable {
        @Parcelize
        object AccountRemoveConfig : MenuConfig

        @Parcelize
        object LanguageSelectionConfig : MenuConfig

        @Parcelize
        object ExitConfig : MenuConfig

        @Parcelize
        object RefuseVelveVelConfig : MenuConfig
    }

    private companion object {
        private const val SETTINGS_MENU_ROUTER_KEY = "settings_menu_router_key"
    }
}
