/*
 * Routes the phone-input screen's child slot. A stack of parcelable configurations starts at
 * Default, which shows no child. A WebPage configuration becomes a web page rib built from the
 * document that its tag resolves to.
 */
package app.telvazo.stack

import android.os.Parcelable
import app.webtag.WebPageTag
import app.webpage2.ComponentScope
import app.webpage2.WebPageComponentBuilder
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class SelrirenRouter(
    buildContext: RibHost,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder,
) : BaseRouterComponent<SelrirenRouter.Configuration, PhoneInputComponent.Child>(
    buildContext = buildContext
) {
    /**
     * The key names this stack in saved state, so a restored stack comes back under the same key.
     * The Parcelable configurations are what allow it to be saved.
     */
    private val routerStack = createRouter(
        initialStack = { listOf(Configuration.Default) },
        key = "add_selriren_card_phone_input_router_key"
    )

    override fun buildRouter(): Value<ChildStack<Configuration, PhoneInputComponent.Child>> = routerStack

    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext,
    ): PhoneInputComponent.Child {
        when (configuration) {
             is Configuration.WebPage -> {
                // The tag resolves its document through the resource manager. The built component
                // must be a ComponentScope, or the cast throws.
                val document = configuration.webPageTag.resolveDocument(resourceManager)
                return PhoneInputComponent.Child.RibChild(
                    webPageBuilder.build(
                        componentContext = componentContext,
                        model = document
                    ) as ComponentScope
                )
            }
            Configuration.Default -> return PhoneInputComponent.Child.Empty
        }
    }

    sealed interface Configuration : Parcelable {

        @Parcelize
        object Default : Configuration

        @Parcelize
        class WebPage(val webPageTag: WebPageTag) : Configuration
    }

    private companion object
}
