/*
 * Keeps a saved stack of overlay configurations, starting with Home, and turns the active one into
 * a Checkout.Effect: NoEffect for Home and a ShowEffect around a built web page component for the
 * two web page configurations. Each configuration is Parcelable so the stack can be saved and
 * restored, with each subtype writing its own data and reading it back through its CREATOR.
 * createChild hands every configuration to buildChild, which picks the effect by subtype.
 */
package app.home

import android.os.Parcel
import android.os.Parcelable
import app.webpage2.ComponentScope
import app.webpage2.WebPageComponentBuilder
import app.webpage2.WebPageLink
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import core.resources.ResourceManager
import rib.RibHost
import router.BaseRouterComponent
import webpage3.WebPageTag

/**
 * Router for the tertiary home overlay: shows nothing for the home configuration and a web page otherwise.
 */
class Event(
    buildContext: RibHost,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder
) : BaseRouterComponent<Event.Configuration2, Checkout.Effect>(buildContext) {

    /**
     * Configurations the overlay router can hold.
     */
    sealed interface Configuration2:Parcelable {


        object Home:Configuration2 {

            @JvmField
            val CREATOR: Parcelable.Creator<Home> = object : Parcelable.Creator<Home> {
                override fun createFromParcel(parcel: Parcel): Home {
                    // The int is discarded, but it must be consumed because writeToParcel writes
                    // exactly one int for Home. Skipping it would leave that int in the parcel for
                    // the next reader.
                    parcel.readInt() // Read a dummy value to satisfy Parcelable contract
                    return Home
                }


                override fun newArray(p0: Int): Array<Home?> {
                  return arrayOfNulls(p0)
                }


            }

            override fun describeContents():Int= 0
            /**
             * Writes only a marker int, since the singleton Home carries no data.
             */
            override fun writeToParcel(out:Parcel, i:Int) = out.writeInt(1)


        }

        /**
         * Shows the web page identified by a tag.
         */
        class WebPageConfig(val webPageTage: WebPageTag):Configuration2 {

            override fun describeContents():Int= 0

            override fun writeToParcel(out:Parcel, i:Int) =
                webPageTage.writeToParcel(out, i)


            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<WebPageConfig> = object : Parcelable.Creator<WebPageConfig> {
                    override fun createFromParcel(parcel: Parcel): WebPageConfig {
                        // Expects the tag to have been written as one string. If that string is
                        // null, the !! throws a NullPointerException.
                        return WebPageConfig(WebPageTag(parcel.readString()!!))
                    }

                    override fun newArray(size: Int): Array<WebPageConfig?> {
                        return arrayOfNulls(size)
                    }
                }


            }

        }

        /**
         * Shows the web page described by a ready-made link.
         */
        class PayloadConfig(val payload: WebPageLink):Configuration2 {


            override fun describeContents():Int= 0


            override fun writeToParcel(out:Parcel, i:Int) =
                out.writeParcelable(payload, i)


            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<PayloadConfig> = object : Parcelable.Creator<PayloadConfig> {
                    // Reads the link with this class's class loader. If a null Parcelable was
                    // written, the !! throws.
                    override fun createFromParcel(parcel: Parcel): PayloadConfig =
                        PayloadConfig(payload = parcel.readParcelable(PayloadConfig::class.java.classLoader)!! )

                    override fun newArray(size: Int): Array<PayloadConfig?> =
                        arrayOfNulls(size)

                }



            }
        }

    }


    /**
     * The key names this router's saved stack. The initial stack holds only Home, so no page is
     * shown until a web page configuration is pushed or swapped in.
     */
    private val overlaySlot =
        createRouter(
            key = "home_router_tertiary_overlay_key",
            initialStack = {
                listOf(Configuration2.Home)
            }
        )

    override fun buildRouter(): Value<ChildStack<Configuration2, Checkout.Effect>> = overlaySlot

    override fun createChild(configuration: Configuration2, componentContext: ComponentContext): Checkout.Effect {
        // Mapping from configuration to effect lives in buildChild.
        return buildChild(configuration as Configuration2, componentContext)
    }

    /**
     * Builds the overlay effect for the given configuration.
     */
    protected fun buildChild(
        configuration: Configuration2, componentContext: ComponentContext
    ): Checkout.Effect =
        when (configuration) {
            is Configuration2.WebPageConfig -> {
                // The tag is first resolved into a page model through resourceManager. The built
                // component is then cast to ComponentScope, which throws a ClassCastException if
                // the builder returns anything else.
                Checkout.Effect.ShowEffect(
                    rib = webPageBuilder.build(
                        componentContext,
                        model = configuration.webPageTage.pageFor(resourceManager)
                    ) as ComponentScope,
                )
            }

            is Configuration2.Home -> Checkout.Effect.NoEffect
            is Configuration2.PayloadConfig -> {

                // The ready-made link is used directly as the model, with no resource lookup. The
                // result is cast to ComponentScope in the same way as for tags.
                Checkout.Effect.ShowEffect(
                    rib = webPageBuilder.build(componentContext, model = configuration.payload) as ComponentScope,
                )
            }
        }

}
