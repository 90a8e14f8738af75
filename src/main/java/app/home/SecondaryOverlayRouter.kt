/*
 * Builds the children of a second Home overlay stack, kept apart from HomeOverlayRouter with its
 * own configuration set and key. createChild maps each of four configurations to a Screen, calling
 * buildWithoutData on every builder since no configuration carries data. The stack starts on
 * DismissConfig, which yields EmptyScreen, and buildRouter returns that same stack.
 */
package app.home

import android.os.Parcelable
import app.home.Checkout.Screen
import app.loyalty.detail.CardDetailsContract
import app.loyalty.detail.LoyaltyRootBuilder
import app.loyalty.history.ChangeCardOrderComponent
import feature.screen.ScreenContract
import app.loyalty.history.HistoryBuilder
import com.arkivanov.decompose.ComponentContext
import feature.screen.ScreenBuilder
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

/**
 * UI-контейнер для вторичных overlay-экранов Home.
 *
 * Держит отдельный overlay, независимый от основного overlay Home.
 */
class SecondaryOverlayRouter(
    buildContext: RibHost,
    private val addBankCardBuilder: ScreenBuilder,
    private val changeCardOrderBuilder: HistoryBuilder,
    private val logoutBuilder: LoyaltyRootBuilder,
) : BaseRouterComponent<SecondaryOverlayRouter.SecondaryOverlayConfig, Screen>(buildContext) {

    /**
     * All four entries are objects, so every configuration here is a fixed value with no
     * parameters to copy into a model.
     */
    sealed interface SecondaryOverlayConfig : Parcelable {
        @Parcelize
        object DismissConfig : SecondaryOverlayConfig

        @Parcelize
        object AddBankCardConfig : SecondaryOverlayConfig

        @Parcelize
        object ChangeCardOrderConfig : SecondaryOverlayConfig

        @Parcelize
        object LogoutConfig : SecondaryOverlayConfig
    }

    /**
     * Starts with one DismissConfig entry; the key differs from the main overlay's key.
     */
    private val stack = createRouter(
        initialStack = { listOf(SecondaryOverlayConfig.DismissConfig) },
        key = "home_router_secondary_overlay_key",
    )

    /**
     * Follows the main router's cast-after-build pattern: a builder result of another type throws
     * ClassCastException at runtime.
     */
    override fun createChild(
        configuration: SecondaryOverlayConfig,
        componentContext: ComponentContext,
    ): Screen =
        when (configuration) {
            // No builder runs for the dismissed state, so nothing is shown.
            SecondaryOverlayConfig.DismissConfig -> Screen.EmptyScreen
            SecondaryOverlayConfig.AddBankCardConfig -> Screen.PaymentScreen(
                addBankCardBuilder.buildWithoutData(componentContext = componentContext) as ScreenContract,
            )

            SecondaryOverlayConfig.ChangeCardOrderConfig -> Screen.ConfirmScreen(
                changeCardOrderBuilder.buildWithoutData(componentContext = componentContext) as ChangeCardOrderComponent,
            )

            SecondaryOverlayConfig.LogoutConfig -> Screen.ErrorScreen(
                logoutBuilder.buildWithoutData(componentContext = componentContext) as CardDetailsContract,
            )
        }

    /**
     * Returns the single stack built at construction.
     */
    override fun buildRouter() = stack
}
