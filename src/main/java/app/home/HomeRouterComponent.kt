/*
 * Builds the home child stack from parcelable HomeConfig objects, one for each screen. createChild
 * turns a config into a Checkout.Route by calling buildWithoutData on the matching builder with
 * the child's ComponentContext and casting the result. The stack is saved under "home_router_key",
 * and buildRouter hands that same stack to the BaseRouterComponent base.
 */
package app.home

import android.os.Parcelable
import app.cardinput.InputComponent
import app.cardinput.InputComponentFactory
import app.screen2.ScreenComponent
import app.sync2.Rib
import feature.feedbackflow.FeedbackContract
import settings2.SettingsView
import ui.language.ListListener
import app.screen2.ScreenComponentFactory
import app.sync2.SyncBootstrapper
import ui.language.LanguageComponentFactory
import com.arkivanov.decompose.ComponentContext
import feature.feedbackflow.Router
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import settings2.SettingsRouter

class HomeRouterComponent(
  buildContext: RibHost,
  private val selriNorBuilder: InputComponentFactory,
  private val valroTroBuilder: ScreenComponentFactory,
  private val catalogMainBuilder: SettingsRouter,
  private val promotionDashboardBuilder: LanguageComponentFactory,
  private val storesErrorBuilder: SyncBootstrapper,
  private val welcomeBuilder: Router,
) : BaseRouterComponent<HomeRouterComponent.HomeConfig, Checkout.Route>(buildContext) {

  /**
   * The stack starts with BlankConfig, which maps to EmptyRoute, so no builder runs until another
   * config is pushed.
   */
  private val childStack = createRouter(
    initialStack = { listOf(HomeConfig.BlankConfig) },
    key = "home_router_key",
  )

  override fun createChild(
    configuration: HomeConfig,
    componentContext: ComponentContext,
  ): Checkout.Route = when (configuration) {
    is HomeConfig.CatalogMainConfig -> Checkout.Route.RibRoute(
      catalogMainBuilder.buildWithoutData(componentContext) as SettingsView,
    )

    is HomeConfig.DashboardsConfig -> Checkout.Route.CatalogRoute(
      selriNorBuilder.buildWithoutData(componentContext) as InputComponent,
      valroTroBuilder.buildWithoutData(componentContext) as ScreenComponent,
      promotionDashboardBuilder.buildWithoutData(componentContext) as ListListener,
    )

    is HomeConfig.BlankConfig -> Checkout.Route.EmptyRoute
    is HomeConfig.StoresErrorConfig -> Checkout.Route.SecondRibRoute(
      storesErrorBuilder.buildWithoutData(componentContext) as Rib,
    )
    is HomeConfig.WelcomeConfig -> Checkout.Route.ThirdRibRoute(
      welcomeBuilder.buildWithoutData(componentContext) as FeedbackContract,
    )
  }

  override fun buildRouter() = childStack

  /**
   * Every config is an object with no fields, so the saved stack state records only which screen
   * each entry is.
   */
  sealed interface HomeConfig : Parcelable {
    @Parcelize
    object DashboardsConfig : HomeConfig

    @Parcelize
    object CatalogMainConfig : HomeConfig

    @Parcelize
    object BlankConfig : HomeConfig

    @Parcelize
    object StoresErrorConfig : HomeConfig

    @Parcelize
    object WelcomeConfig : HomeConfig
  }
  private companion object
}
