package app.navigation

import app.deviceinfo.DeviceRootInfoContract
import app.pincode.PinCodeComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent

/**
 * The activity's root: the main stack of full-screen ribs and, above it, the overlay stack (the
 * device root warning or the pin code), which holds NoneChild while nothing covers the screen.
 */
interface RouterComponent : LifecycleComponent {

    val mainStack: Value<ChildStack<*, ComponentHolder>>

    val overlayStack: Value<ChildStack<*, ChildWrapper>>

    /** A child of the main stack. */
    sealed class ComponentHolder(open val component: LifecycleComponent) {
        class RibHolder(override val component: LifecycleComponent) : ComponentHolder(component)
    }

    /** A child of the overlay stack; NoneChild holds no component. */
    sealed class ChildWrapper(open val component: LifecycleComponent? = null) {
        object NoneChild : ChildWrapper()

        class DeviceRootChild(override val component: DeviceRootInfoContract) : ChildWrapper(component)

        class PinCodeChild(override val component: PinCodeComponent) : ChildWrapper(component)
    }
}
