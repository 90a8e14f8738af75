/*
 * Keeps the change-phone overlay as a stack of ChangePhoneConfiguration entries and turns each
 * entry into a ChildConfig. The stack starts with Empty, which gives EmptyChild. A WebPage entry
 * has its tag resolved to a document and gets a web page component built for it, wrapped in
 * RibChild.
 */
package app.cardoverlay

import android.os.Parcelable
import app.cardoverlay.ChangePhoneComponent.ChildConfig
import app.model.webpage.WebPageTag
import app.webpage2.WebPageComponentBuilder
import app.webpage2.ComponentScope
import com.arkivanov.decompose.ComponentContext
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class ChangePhoneRouter(
    buildContext: RibHost,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder
) : BaseRouterComponent<ChangePhoneRouter.ChangePhoneConfiguration, ChildConfig>(buildContext) {

    private val state = createRouter(
        initialStack = { listOf(ChangePhoneConfiguration.Empty) },
        key = "tax_cashback_change_phone_router_overlay_key",
        handleBackButton = true
    )

    override fun createChild(
        parcelable: ChangePhoneConfiguration,
        componentContext: ComponentContext
    ): ChildConfig = buildChild(parcelable as ChangePhoneConfiguration, componentContext)

    override fun buildRouter() = state

    protected fun buildChild(
        configuration: ChangePhoneConfiguration,
        componentContext: ComponentContext
    ): ChildConfig {
        return when (configuration) {
            is ChangePhoneConfiguration.Empty -> ChildConfig.EmptyChild
            is ChangePhoneConfiguration.WebPage -> {
                val link = configuration.webPageTag.resolveDocument(resourceManager)
                // The cast throws ClassCastException if the builder returns something that is not
                // a ComponentScope.
                val children = webPageBuilder.build(componentContext, model = link) as ComponentScope

                ChildConfig.RibChild(children)
            }
        }
    }

    private companion object;

    /**
     * Entries are Parcelable so the stack can be saved and restored. WebPage carries only the tag,
     * so the document is resolved again each time that child is built.
     */
    sealed interface ChangePhoneConfiguration : Parcelable {

        @Parcelize
        object Empty : ChangePhoneConfiguration

        @Parcelize
        class WebPage(
            val webPageTag: WebPageTag
        ) : ChangePhoneConfiguration
    }
}
