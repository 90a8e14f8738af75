/*
 * Builds the root's overlay stack on the base router. The stack starts with the None
 * configuration, and createChild maps each configuration to a child wrapper. The ribs it builds
 * are cast to the contract types that the wrappers hold.
 */
package app.navigation

import android.os.Parcelable
import app.deviceinfo.DeviceRootInfoContract
import app.pincode.PinCodeComponent
import app.rib2.ContextRibBuilder
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

/**
 * The overlay stack of the root: empty at first, then the device root warning or the pin code.
 */
class AppRouterOverlay(
    buildContext: RibHost,
    private val deviceRootBuilder: ContextRibBuilder,
    private val pinCodeBuilder: ContextRibBuilder,
) : BaseRouterComponent<AppRouterOverlay.Configuration, RouterComponent.ChildWrapper>(buildContext) {

    // A key of its own, so this stack's saved state stays apart from the main stack's.
    private val stack = createRouter(
        initialStack = { listOf(Configuration.None) },
        key = "app_router_overlay_key",
    )

    /**
     * Returns the stack made once at construction, so every caller shares the same overlay
     * children.
     */
    override fun buildRouter(): Value<ChildStack<Configuration, RouterComponent.ChildWrapper>> = stack

    /**
     * None builds no rib and yields the shared NoneChild object. The casts throw
     * ClassCastException if a builder returns another component type.
     */
    override fun createChild(
        config: Configuration,
        childContext: ComponentContext,
    ): RouterComponent.ChildWrapper =
        when (config) {
            is Configuration.None -> RouterComponent.ChildWrapper.NoneChild
            is Configuration.DeviceRoot -> RouterComponent.ChildWrapper.DeviceRootChild(
                deviceRootBuilder.buildWithoutData(childContext) as DeviceRootInfoContract
            )
            is Configuration.PinCode -> RouterComponent.ChildWrapper.PinCodeChild(
                pinCodeBuilder.buildWithoutData(childContext) as PinCodeComponent
            )
        }

    /**
     * Configurations are Parcelable so that the stack can be saved and restored under the overlay
     * key. Each one is a parameterless object.
     */
    sealed interface Configuration : Parcelable {
        @Parcelize
        object None : Configuration

        @Parcelize
        object DeviceRoot : Configuration

        @Parcelize
        object PinCode : Configuration
    }
}
