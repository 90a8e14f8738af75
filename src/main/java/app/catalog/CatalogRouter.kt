/*
 * Maps catalog navigation configurations to children. The stack starts with Home, which becomes
 * the Empty child. Market and Web configurations build their child ribs through the injected
 * builders, and each builder receives the child's own ComponentContext. The presenter drives
 * navigation by replacing the current configuration.
 */
package app.catalog

import android.os.Parcelable
import app.market.MarketBuilder
import app.market.CatalogStoreComponent
import app.market.MarketInfo
import app.webpage2.WebPageComponentBuilder
import app.webpage2.ComponentScope
import app.webpage2.WebPageLink
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class CatalogRouter(
    buildContext: RibHost,
    private val catalogProductSourceBuilder: MarketBuilder,
    private val webPageBuilder: WebPageComponentBuilder,
) : BaseRouterComponent<CatalogRouter.Configuration, CatalogComponent.Child>(buildContext) {

    sealed interface Configuration : Parcelable {
        @Parcelize
        object Home : Configuration
        @Parcelize
        class Web(val url: String) : Configuration
        @Parcelize
        class Market(val marketName: String, val url: String) : Configuration
    }

    /**
     * The initial stack holds only Home, and the string key identifies this router's stack among
     * others in the same host.
     */
    private val stack = createRouter({ listOf(Configuration.Home) }, "catalog_special_router_key")

    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext,
    ): CatalogComponent.Child {
        // The builder results are cast, so a builder returning another type throws
        // ClassCastException when that child is created.
        return when (configuration) {
            is Configuration.Home -> CatalogComponent.Child.Empty
            is Configuration.Market -> CatalogComponent.Child.ProductChild(
                catalogProductSourceBuilder.build(
                    componentContext,
                    MarketInfo(configuration.marketName, configuration.url),
                ) as CatalogStoreComponent,
            )
            is Configuration.Web -> CatalogComponent.Child.WebChild(
                webPageBuilder.build(
                    componentContext,
                    WebPageLink(configuration.url),
                ) as ComponentScope,
            )
        }
    }

    override fun buildRouter(): Value<ChildStack<Configuration, CatalogComponent.Child>> {
        return stack
    }

    private companion object
}
