/*
 * Owns the input screen's child stack. The stack starts with an empty child and builds a web page
 * component when a web page configuration is placed on it. Configurations are parcelable, so the
 * stack can be saved and restored under its fixed key.
 */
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
import app.webpage2.ComponentScope
import app.webpage3.WebPageTag

class WelvaRoInputRouter(
    buildContext: RibHost,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder
) : BaseRouterComponent<WelvaRoInputRouter.RouterConfiguration, WelvaRoInput.Child>(
    buildContext = buildContext
) {

    /**
     * This key identifies the saved stack; changing it loses the restored navigation state.
     */
    private val childStack: Value<ChildStack<RouterConfiguration, WelvaRoInput.Child>> = createRouter(
        initialStack = {
            listOf(
                element = RouterConfiguration.Initial
            )
        },
        key = "birthday_bonus_input_router_key"
    )

    override fun buildRouter() = childStack

    override fun createChild(
        configuration: RouterConfiguration,
        componentContext: ComponentContext
    ): WelvaRoInput.Child {
        return when (configuration) {
            is RouterConfiguration.Initial -> {
                WelvaRoInput.Child.Empty
            }

            is RouterConfiguration.WebPageOverlayConfiguration -> {
                // The tag is resolved to a page through resources before the builder runs. The
                // built component is cast to ComponentScope because Child.Rib requires that type.
                val resolvedPage = configuration.webPageTag.pageForTag(resourceManager = resourceManager)
                WelvaRoInput.Child.Rib(
                    webPageBuilder.build(componentContext, resolvedPage) as ComponentScope
                )
            }
        }
    }

    /**
     * Adding a configuration requires a new branch in createChild, since its when is exhaustive.
     */
    sealed interface RouterConfiguration : Parcelable {
        @Parcelize
        object Initial : RouterConfiguration

        @Parcelize
        data class WebPageOverlayConfiguration(val webPageTag: WebPageTag) : RouterConfiguration
    }
}
