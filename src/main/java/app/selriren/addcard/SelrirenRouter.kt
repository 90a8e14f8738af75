/*
 * Keeps a child stack that starts with IntroConfig and builds one child for each config. The intro
 * config gives a no-op child. A web config turns its tag into a document through the resource
 * manager and builds a web page component for it. buildRouter exposes the stack, and
 * SelrirenWebComponent replaces its top entry from store labels. Configs are Parcelable so they
 * can be written to a Parcel with the stack state.
 */
package app.selriren.addcard

import android.os.Parcelable
import app.webpage2.ComponentScope
import app.webpage2.WebPageComponentBuilder
import app.webtag.WebPageTag
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class SelrirenRouter internal constructor(
    buildContext: RibHost,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder
) : BaseRouterComponent<SelrirenRouter.SelrirenConfig, SelrirenAddCardRib.SelrirenAddCardRouteChild>(buildContext) {

    /**
     * The key tells this stack's saved state apart from other stacks in the same context, so
     * another router here needs a different key.
     */
    private val stack = createRouter(
        initialStack = SelrirenDefaultConfigs,
        key = "add_selriren_card_intro_router_secondary_key"
    )

    /**
     * Creates the child for the given configuration.
     *
     * @param configuration the type of child.
     * @param componentContext an instance of [ComponentContext]
     */
    override fun createChild(
        configuration: SelrirenConfig,
        componentContext: ComponentContext
    ): SelrirenAddCardRib.SelrirenAddCardRouteChild {
        // when is exhaustive over the sealed interface, so each new config type needs its own
        // branch here.
        return when (configuration) {
            is SelrirenConfig.IntroConfig -> SelrirenAddCardRib.SelrirenAddCardRouteChild.SelrirenNoopRouteChild
            is SelrirenConfig.WebConfig -> {
                // The raw tag is wrapped in WebPageTag and resolved against resourceManager to get
                // the document the page shows.
                val document = WebPageTag(configuration.tag).resolveDocument(resourceManager)
                // The result is cast to ComponentScope, and SelrirenWebComponent checks for that
                // type before binding the child's outputs to the store.
                SelrirenAddCardRib.SelrirenAddCardRouteChild.SelrirenBuildRouteChild(
                    webPageBuilder.build(componentContext, document) as ComponentScope
                )
            }
        }
    }

    /**
     * Returns the stack of child configurations managed by this router.
     */
    override fun buildRouter(): Value<ChildStack<SelrirenConfig, SelrirenAddCardRib.SelrirenAddCardRouteChild>> {
        // The same stack instance, created once at construction, is returned on every call.
        return stack
    }

    sealed interface SelrirenConfig : Parcelable {

        @Parcelize
        object IntroConfig : SelrirenConfig

        @Parcelize
        class WebConfig(val tag: String) : SelrirenConfig

    }

    /**
     * Configurations the stack starts with.
     */
    private object SelrirenDefaultConfigs : () -> List<SelrirenConfig> {
        /**
         * Each call returns a new list with one entry, so the stack always starts on the intro
         * child.
         */
        override fun invoke(): List<SelrirenConfig> = listOf(SelrirenConfig.IntroConfig)
    }
}
