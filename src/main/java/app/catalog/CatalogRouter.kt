package app.catalog

import android.os.Parcelable
import app.market.MarketBuilder as ProductCatalogBuilder
import app.market.CatalogStoreComponent as ProductCatalogComponent
import app.market.MarketInfo as ProductCatalogParams
import app.webpage2.WebPageComponentBuilder as WebPageBuilder
import app.webpage2.ComponentScope as WebPageComponent
import app.webpage2.WebPageLink as WebPageParams
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class CatalogRouter(
    buildContext: RibHost,
    private val catalogProductSourceBuilder: ProductCatalogBuilder,
    private val webPageBuilder: WebPageBuilder,
) : BaseRouterComponent<CatalogRouter.Configuration, CatalogComponent.Child>(buildContext) {

    /**
     * Configurations are Parcelable so the stack can be saved and restored with the component
     * state.
     */
    sealed interface Configuration : Parcelable {
        @Parcelize
        object Home : Configuration
        @Parcelize
        class Web(val url: String) : Configuration
        @Parcelize
        class Market(val marketName: String, val url: String) : Configuration
    }

    /**
     * The stack starts with Home alone. The key names this stack in saved state, so changing it
     * drops restored navigation.
     */
    private val stack = createRouter({ listOf(Configuration.Home) }, "catalog_special_router_key")

    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext,
    ): CatalogComponent.Child {
        // Home maps to the shared Empty object, so no child component is built for it.
        return when (configuration) {
            is Configuration.Home -> CatalogComponent.Child.Empty
            is Configuration.Market -> CatalogComponent.Child.ProductChild(
                catalogProductSourceBuilder.build(
                    componentContext,
                    ProductCatalogParams(configuration.marketName, configuration.url),
                ) as ProductCatalogComponent,
            )
            is Configuration.Web -> CatalogComponent.Child.WebChild(
                webPageBuilder.build(
                    componentContext,
                    WebPageParams(configuration.url),
                ) as WebPageComponent,
            )
        }
    }

    override fun buildRouter(): Value<ChildStack<Configuration, CatalogComponent.Child>> {
        return stack
    }

    private companion object
}
