package app.di.factories

import android.os.Parcelable
import app.di.factories.PersonalDataView.ChildRoute
import app.store.presenter.ItemList
import app.store.presenter.StorePresenterFactory
import kotlinx.parcelize.Parcelize
import navigation.component.ComponentContext
import rib.RibHost
import router.BaseRouterComponent
import navigation.Router

class PersonalDataInputRouter(
    buildContext: RibHost,
    private val typeSelectBuilder: StorePresenterFactory
) : BaseRouterComponent(buildContext) {

    /**
     * The stack starts from DefaultConfigsProvider, which holds only InitialConfig.
     */
    private val stack: Router = createRouter(DefaultConfigsProvider, "personal_data_input_router_key")

    // Initial back stack of the router.
    private object DefaultConfigsProvider : () -> List<RouterConfig> {

        override fun invoke(): List<RouterConfig> = listOf(RouterConfig.InitialConfig)
    }

    override fun createChild(configuration: Parcelable, componentContext: ComponentContext): ChildRoute {
        // Any configuration that is not a RouterConfig throws ClassCastException here.
        return createChildRoute(configuration as RouterConfig, componentContext)
    }

    override fun buildRouter(): Router {
        return stack
    }

    protected fun createChildRoute(configuration: RouterConfig, componentContext: ComponentContext): ChildRoute {
        // The sealed `when` must be exhaustive, so a new RouterConfig will not compile until it is
        // handled.
        return when (configuration) {
            is RouterConfig.InitialConfig -> {
                // The initial configuration shows no child.
                ChildRoute.NoneChildRoute
            }
            is RouterConfig.ListConfig -> ChildRoute.RibChildRoute(
                typeSelectBuilder.create(componentContext, ItemList(configuration.list))
            )
        }
    }

    sealed interface RouterConfig : Parcelable {


        @Parcelize
        object InitialConfig : RouterConfig

        /**
         * The items are Parcelable so that the config can be parcelized; they reach the presenter
         * wrapped in ItemList.
         */
        @Parcelize
        class ListConfig(val list: List<Parcelable>) : RouterConfig
    }

    private companion object
}
