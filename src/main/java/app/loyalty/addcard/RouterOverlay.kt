/*
 * Keeps a one-entry Decompose child stack for the card-add overlay. It starts at Empty, so nothing
 * is shown. Each Configuration the stack receives becomes a child through createChild: Empty
 * yields NoChild, while ChildRib resolves its tag to a page through the resource manager and
 * builds a web page component with the child's own context. Configurations are Parcelable so the
 * stack can be saved and restored under the router key.
 */
package app.loyalty.addcard

import android.os.Parcelable
import app.webpage2.ComponentScope
import app.webpage2.WebPageComponentBuilder
import app.webpage3.WebPageTag
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class RouterOverlay(
    buildContext: RibHost,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder
) : BaseRouterComponent<RouterOverlay.Configuration, CardAddRib.CardAddChild>(buildContext) {

    val childStack: Value<ChildStack<Configuration, CardAddRib.CardAddChild>> = createRouter(
        { listOf(Configuration.Empty) },
        ROUTER_KEY
    )

    override fun buildRouter() = childStack

    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext
    ): CardAddRib.CardAddChild =
        when (configuration) {
            is Configuration.Empty -> CardAddRib.CardAddChild.NoChild
            is Configuration.ChildRib -> CardAddRib.CardAddChild.RibChild(
                webPageBuilder.build(
                    componentContext,
                    configuration.webPageTag.pageForTag(resourceManager)
                ) as ComponentScope
            )
        }

    sealed class Configuration : Parcelable {

        @Parcelize
        class ChildRib(
            val webPageTag: WebPageTag
        ) : Configuration()

        @Parcelize
        object Empty : Configuration()
    }

    private companion object {
        const val ROUTER_KEY = "add_existing_loyal_card_router_overlay_key"
    }
}
