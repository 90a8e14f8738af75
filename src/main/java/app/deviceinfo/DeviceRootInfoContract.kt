package app.deviceinfo

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent

/**
 * The device root warning shown over the app: the offer the user accepts or leaves, and an
 * overlay stack of its own that starts empty.
 */
interface DeviceRootInfoContract : LifecycleComponent {

    val overlay: Value<ChildStack<*, DeviceRootInfoChild>>

    fun onContinue()

    fun onBack()

    fun onCloseOverlay()

    /** A child of the overlay stack; EmptyChild holds none. */
    sealed class DeviceRootInfoChild(open val child: LifecycleComponent? = null) {
        object EmptyChild : DeviceRootInfoChild()

        class RibChild(override val child: LifecycleComponent) : DeviceRootInfoChild(child)
    }
}
