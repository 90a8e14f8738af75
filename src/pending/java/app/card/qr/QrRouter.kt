package app.card.qr

import android.os.Parcelable
import app.webpage2.ComponentScope
import web.tag.WebPageTag
import app.webpage2.WebPageComponentBuilder
import com.arkivanov.decompose.ComponentContext
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

/**
 * Shows nothing for Home and a web page for a tagged configuration. QrRouterBinder drives which
 * one is active.
 */
class QrRouter(
    buildContext: RibHost,
    private val resources: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder,
) : BaseRouterComponent<QrRouter.Configuration, RouterScreen.ChildConfigC>(buildContext) {
    /**
     * Configurations are Parcelable so the router stack can be written to a Parcel.
     */
    sealed interface Configuration : Parcelable {

        @Parcelize
        object Home : Configuration

        @Parcelize
        class Tagged(val tag: WebPageTag) : Configuration
    }

    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext,
    ): RouterScreen.ChildConfigC {
        // Home maps to EmptyChild, which QrRouterBinder reads as "no screen" to turn back
        // interception off.
        return when (configuration) {
            is Configuration.Home -> RouterScreen.ChildConfigC.EmptyChild
            is Configuration.Tagged -> {
                val tag = configuration.tag
                // The page is resolved from the tag each time a child is created.
                val page = tag.resolvePage(resources)

                RouterScreen.ChildConfigC.SettingsChild(
                    rib = webPageBuilder.build(componentContext, page) as ComponentScope
                )
            }
        }
    }

    private companion object {
        const val ROUTER_TERTIARY_KEY = "qr_router_tertiary_key"
    }

    /**
     * The stack starts with Home alone, so the first child is EmptyChild.
     */
    private val stack = createRouter(
        initialStack = { listOf(Configuration.Home) },
        key = ROUTER_TERTIARY_KEY
    )

    override fun buildRouter() = stack
}
