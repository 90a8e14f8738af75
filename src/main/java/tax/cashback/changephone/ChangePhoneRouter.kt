/*
 * Manages the overlay child stack of the change-phone screen under a fixed key, starting with a
 * single Idle entry. Each configuration on the stack is turned into a child. Idle yields the Empty
 * child. A WebPage configuration builds a web-page component from its tag's payload and wraps it
 * as a RibConfig whose parent is that component's scope. Configurations are Parcelable, as the
 * stack requires.
 */
package tax.cashback.changephone

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import app.webpage2.ComponentScope
import webpage4.WebPageTag
import app.webpage2.WebPageComponentBuilder
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import com.arkivanov.decompose.value.Value

internal class ChangePhoneRouter(
    buildContext: RibHost,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder,
) : BaseRouterComponent<ChangePhoneRouter.ChangePhoneRouterConfig, ChangePhoneComponent.ChildConfig>(buildContext) {

    private val overlayState = createRouter(
        initialStack = { listOf(ChangePhoneRouterConfig.Idle) },
        key = OVERLAY_KEY,
    )

    override fun buildRouter(): Value<ChildStack<ChangePhoneRouterConfig, ChangePhoneComponent.ChildConfig>> = overlayState

    /**
     * This is an untyped entry point, exposed to JVM callers as createChildOf. It casts the
     * configuration and delegates to the typed createChild, so any Parcelable that is not a
     * ChangePhoneRouterConfig throws ClassCastException.
     */
    @JvmName("createChildOf")
    fun createChild(
        configuration: Parcelable,
        componentContext: ComponentContext,
    ): Any = createChild(
        configuration = configuration as ChangePhoneRouterConfig,
        componentContext = componentContext,
    )

    override fun createChild(
        configuration: ChangePhoneRouterConfig,
        componentContext: ComponentContext,
    ): ChangePhoneComponent.ChildConfig {
        // The when is exhaustive over the sealed interface, so adding a new configuration type
        // requires a new branch here.
        return when (configuration) {
            is ChangePhoneRouterConfig.Idle -> ChangePhoneComponent.ChildConfig.Empty
            is ChangePhoneRouterConfig.WebPage -> webPageBuilder.build(
                componentContext = componentContext,
                model = configuration.webPageTag.fromPayload(resourceManager),
            ).let { it as ComponentScope }.let(ChangePhoneComponent.ChildConfig::RibConfig)
        }
    }

    sealed interface ChangePhoneRouterConfig : Parcelable {

        @Parcelize
        object Idle : ChangePhoneRouterConfig

        @Parcelize
        class WebPage(
            val webPageTag: WebPageTag,
        ) : ChangePhoneRouterConfig

    }

    private companion object {
        const val OVERLAY_KEY = "tax_cashback_change_phone_router_overlay_key"
    }
}
