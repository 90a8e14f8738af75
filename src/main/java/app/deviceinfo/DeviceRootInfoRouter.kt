/*
 * Maps each overlay configuration to its child: None to the empty child and PublicOffer to a web
 * page built in the child's context. The stack starts with None only, and the node swaps
 * configurations with replaceCurrent.
 */
package app.deviceinfo

import android.os.Parcelable
import app.webpage2.ComponentScope
import app.webpage2.WebPageComponentBuilder
import app.webpage2.WebPageLink
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import strings.OtpStrings

/**
 * The device root warning's own overlay: empty at first, the public offer's web page when the
 * user opens its link.
 */
class DeviceRootInfoRouter(
    buildContext: RibHost,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder,
) : BaseRouterComponent<DeviceRootInfoRouter.Configuration, DeviceRootInfoContract.DeviceRootInfoChild>(buildContext) {

    /**
     * Created once when the router is constructed and returned by buildRouter on every call; the
     * key is passed with it to createRouter.
     */
    private val stack = createRouter(
        initialStack = { listOf(Configuration.None) },
        key = "device_root_info_router_key",
    )

    override fun buildRouter(): Value<ChildStack<Configuration, DeviceRootInfoContract.DeviceRootInfoChild>> = stack

    /**
     * PublicOffer reads the link from OtpStrings.publicOfferLink through resourceManager each time
     * it is built; the cast throws ClassCastException if the builder returns anything that is not
     * a ComponentScope.
     */
    override fun createChild(
        config: Configuration,
        childContext: ComponentContext,
    ): DeviceRootInfoContract.DeviceRootInfoChild =
        when (config) {
            is Configuration.None -> DeviceRootInfoContract.DeviceRootInfoChild.EmptyChild
            is Configuration.PublicOffer -> DeviceRootInfoContract.DeviceRootInfoChild.RibChild(
                webPageBuilder.build(
                    childContext,
                    WebPageLink(resourceManager.getString(OtpStrings.publicOfferLink))
                ) as ComponentScope
            )
        }

    sealed interface Configuration : Parcelable {
        @Parcelize
        object None : Configuration

        @Parcelize
        object PublicOffer : Configuration
    }
}
