package app.welvaro

import app.webpage2.WebPageComponentBuilder
import core.resources.ResourceManager
import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import web.tag.WebPageTag

class WelvaRoInputRouter(
    buildContext: RibHost,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder
) : BaseRouterComponent<WelvaRoInput.ChildConfiguration, WelvaRoInput.Child, WelvaRoInputRouter.RouterConfiguration>(
    componentContext = buildContext
) {

    /**
     * Starts with Initial only, so no overlay shows. The key must stay unique among routers in
     * this context so restored stacks don't mix.
     */
    override val childStack: Value<ChildStack<RouterConfiguration, WelvaRoInput.Child>> = createRouter(
        initialChildrenConfigurations = {
            listOf(
                element = RouterConfiguration.Initial
            )
        },
        key = "birthday_bonus_input_router_key"
    )

    override fun buildChild(
        configuration: RouterConfiguration,
        componentContext: ComponentContext
    ): WelvaRoInput.Child {
        return when (configuration) {
            is RouterConfiguration.Initial -> {
                WelvaRoInput.Child.Empty
            }

            is RouterConfiguration.WebPageOverlayConfiguration -> {
                // The tag is resolved to a page only when the child is built, including rebuilds
                // after restore.
                val resolvedPage = configuration.webPageTag.resolvePage(resourceManager = resourceManager)
                WelvaRoInput.Child.Rib(
                    webPageBuilder.build(componentContext, resolvedPage)
                )
            }
        }
    }

    /**
     * Configurations are Parcelable so the stack can be saved. WebPageOverlayConfiguration
     * therefore requires WebPageTag to be Parcelable as well.
     */
    sealed interface RouterConfiguration : Parcelable {
        @Parcelize
        object Initial : RouterConfiguration

        @Parcelize
        data class WebPageOverlayConfiguration(val webPageTag: WebPageTag) : RouterConfiguration
    }
}
