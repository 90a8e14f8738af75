/*
 * Holds the child stack of the personal data screen. The stack is restored under a fixed key and
 * starts with a single InitialConfig. createChild delegates to createChildRoute. That method turns
 * InitialConfig into a route with no child. It turns ListConfig into a route built by the
 * StorePresenterFactory from the config's list.
 */
package app.di.factories

import android.os.Parcelable
import app.di.factories.PersonalDataView.ChildRoute
import app.store.presenter.ItemList
import app.store.presenter.StorePresenter
import app.store.presenter.StorePresenterFactory
import kotlinx.parcelize.Parcelize
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import rib.RibHost
import router.BaseRouterComponent

class PersonalDataInputRouter(
    buildContext: RibHost,
    private val typeSelectBuilder: StorePresenterFactory
) : BaseRouterComponent<PersonalDataInputRouter.RouterConfig, ChildRoute>(buildContext) {

    /**
     * The key and the default provider are passed on creation, so a fresh router always begins
     * with InitialConfig.
     */
    private val stack = createRouter(DefaultConfigsProvider, "personal_data_input_router_key")

    // Initial back stack of the router.
    private object DefaultConfigsProvider : () -> List<RouterConfig> {

        override fun invoke(): List<RouterConfig> = listOf(RouterConfig.InitialConfig)
    }

    override fun createChild(configuration: RouterConfig, componentContext: ComponentContext): ChildRoute {
        return createChildRoute(configuration, componentContext)
    }

    override fun buildRouter(): Value<ChildStack<RouterConfig, ChildRoute>> {
        return stack
    }

    protected fun createChildRoute(configuration: RouterConfig, componentContext: ComponentContext): ChildRoute {
        return when (configuration) {
            is RouterConfig.InitialConfig -> {
                ChildRoute.NoneChildRoute
            }
            is RouterConfig.ListConfig -> ChildRoute.RibChildRoute(
                typeSelectBuilder.build(componentContext, ItemList(configuration.list)) as StorePresenter
            )
        }
    }

    /**
     * Configs are Parcelable so the stack can be saved and restored with its entries.
     */
    sealed interface RouterConfig : Parcelable {


        @Parcelize
        object InitialConfig : RouterConfig

        @Parcelize
        class ListConfig(val list: List<Parcelable>) : RouterConfig
    }

    private companion object
}
