/*
 * Provides the settings menu's child navigation, whose stack starts with only ExitConfig.
 * ExitConfig maps to a detached route, so nothing is attached until a configuration is pushed.
 * createChild turns each configuration into a route by running the matching builder with the
 * supplied component context. It then casts the result to the type the route wraps. The
 * configurations are parcelable singletons so the stack can be saved and restored under the fixed
 * key.
 */
package app.promotion.router2

import android.os.Parcelable
import app.promotion.node.PromotionNode
import app.promotion.node.PromotionNodeBuilder
import app.promotion.router2.PromotionListView.Route
import cardinput.CardNumber
import cardinput.PaymentBuilder
import cardinput.PaymentView
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import promotion.details.locale.LocalePromotionDetailsBuilder
import promotion.details.locale.LocalePromotionDetailsView
import rib.RibHost
import router.BaseRouterComponent

class SettingsMenuRouter(
    buildContext: RibHost,
    private val languageSelectionBuilder: LocalePromotionDetailsBuilder,
    private val refuseVelveVelBuilder: PaymentBuilder,
    private val settingsAccountRemoveBuilder: PromotionNodeBuilder
) : BaseRouterComponent<SettingsMenuRouter.MenuConfig, Route>(buildContext) {

    /**
     * Created once at construction and returned unchanged by buildRouter.
     */
    private val childRouter = createRouter(
        initialStack = { listOf(MenuConfig.ExitConfig) },
        key = SETTINGS_MENU_ROUTER_KEY
    )

    override fun buildRouter() = childRouter

    override fun createChild(
        configuration: MenuConfig,
        componentContext: ComponentContext
    ): Route {

        // The when is exhaustive over the sealed MenuConfig, so adding a configuration requires a
        // branch here. Each cast throws ClassCastException if a builder returns a different type.
        return when (configuration) {
            is MenuConfig.AccountRemoveConfig -> Route.AttachedRibRoute(
                settingsAccountRemoveBuilder.buildWithoutData(componentContext) as PromotionNode
            )
            is MenuConfig.LanguageSelectionConfig -> Route.LocaleRoute(
                languageSelectionBuilder.buildWithoutData(componentContext) as LocalePromotionDetailsView
            )
            is MenuConfig.ExitConfig -> Route.Detached
            is MenuConfig.RefuseVelveVelConfig -> Route.PaymentRoute(
                refuseVelveVelBuilder.build(componentContext, CardNumber("")) as PaymentView
            )
        }
    }

    /**
     * Every member is a parameterless object, so a restored stack holds the same singletons and
     * equality is identity.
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
