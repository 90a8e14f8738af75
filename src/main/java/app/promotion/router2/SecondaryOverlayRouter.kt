/*
 * A child-stack router for the secondary overlay. It starts with one DefaultConfiguration, which
 * resolves to a Detached marker with no component. A WebPageConfiguration builds a web page
 * component from a resolved tag. Configurations are Parcelable so the stack can be saved and
 * restored. Each Parcelable configuration writes exactly what its CREATOR reads back.
 */
package app.promotion.router2

import android.os.Parcel
import android.os.Parcelable
import app.model.webpage.WebPageTag
import app.webpage2.ComponentScope
import app.webpage2.WebPageComponentBuilder
import com.arkivanov.decompose.ComponentContext
import core.resources.ResourceManager
import rib.RibHost
import router.BaseRouterComponent

class SecondaryOverlayRouter(
    buildContext: RibHost,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder
) : BaseRouterComponent<SecondaryOverlayRouter.Configuration2, PromotionListView.PromotionListRoute>(buildContext) {

    /**
     * The string is the key under which this router's stack state is saved, and it has to stay
     * stable so restored state is found.
     */
    private val secondaryOverlaySlot = createRouter(
        DefaultConfigListProvider,
        "settings_menu_router_secondary_overlay_key"
    )

    override fun buildRouter() = secondaryOverlaySlot

    override fun createChild(
        configuration: Configuration2,
        componentContext: ComponentContext
    ): PromotionListView.PromotionListRoute {
        // The when is exhaustive over the sealed interface, so adding a configuration type
        // requires a branch here.
        return when (configuration) {
            // The default configuration builds no component and maps to the Detached marker.
            Configuration2.DefaultConfiguration -> PromotionListView.PromotionListRoute.Detached
            is Configuration2.WebPageConfiguration -> {
                // The tag is resolved through the resource manager before building, and the built
                // component is cast to ComponentScope.
                val webPageLink = configuration.webPageTag.resolveDocument(resourceManager)
                PromotionListView.PromotionListRoute.WebPageRoute(
                    webPageBuilder.build(componentContext, webPageLink) as ComponentScope
                )
            }
        }
    }

    sealed interface Configuration2 : Parcelable {
        data object DefaultConfiguration : Configuration2 {
            @JvmField val CREATOR = object : Parcelable.Creator<DefaultConfiguration> {
                override fun createFromParcel(source: Parcel): DefaultConfiguration {
                    // The int is read and discarded so the parcel position matches the single int
                    // written by writeToParcel. Then the singleton instance is returned.
                    source.readInt()
                    return DefaultConfiguration
                }
                override fun newArray(size: Int): Array<DefaultConfiguration?> = arrayOfNulls(size)
            }
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        data class WebPageConfiguration(val webPageTag: WebPageTag) : Configuration2 {
            /**
             * Only the tag is read, matching writeToParcel, which writes nothing but the tag.
             */
            constructor(source: Parcel) : this(
                WebPageTag.CREATOR.createFromParcel(source)
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                webPageTag.writeToParcel(dest, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<WebPageConfiguration> =
                    object : Parcelable.Creator<WebPageConfiguration> {
                        override fun createFromParcel(source: Parcel) = WebPageConfiguration(source)

                        override fun newArray(size: Int) = arrayOfNulls<WebPageConfiguration>(size)
                    }
            }
        }
    }

    /**
     * This supplies the initial stack as a single DefaultConfiguration, so the secondary overlay
     * starts out Detached.
     */
    private object DefaultConfigListProvider: () -> List<Configuration2> {
        override fun invoke(): List<Configuration2> {
            return listOf(Configuration2.DefaultConfiguration)
        }
    }
}
