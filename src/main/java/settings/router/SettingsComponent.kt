/*
 * Declares the contract of the settings screen: a lifecycle-bound, connectable component that
 * exposes an observable stack of child screens. Each Child variant wraps one concrete screen and
 * returns it through getNode, so holders of the stack can reach the underlying lifecycle component
 * without knowing which variant they have.
 */
package settings.router

import app.cache.Connectable
import app.cardoverlay.ChangePhoneComponent
import app.presenter.BralaRoSettings
import app.promotion.router2.PromotionListView
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import pincode.PinCodeChangeView
import state.StateHolder

interface SettingsComponent : LifecycleComponent, Connectable {

    /**
     * A marker StateHolder with no members, and NoConfigurationImpl is its one stateless instance.
     */
    interface NoConfiguration : StateHolder {
        object NoConfigurationImpl : NoConfiguration
    }

    sealed interface NoConfigurationAlt : StateHolder {
        object NoConfigurationAltImpl : NoConfigurationAlt
    }

    /**
     * In a Decompose ChildStack the active child is the last entry, so this holds the screen
     * currently shown plus the back stack beneath it.
     */
    val router: Value<ChildStack<*, Child>>

    /**
     * The node argument defaults to null, and none of the variants below pass it, so the screen is
     * always reached through getNode.
     */
    sealed class Child(node: LifecycleComponent? = null) {
        private val node = node
        abstract fun getNode(): LifecycleComponent

        class MainChild(val rib: PromotionListView) : Child() {
            override fun getNode() = rib
        }

        class PinCodeChangeChild(val rib: PinCodeChangeView) : Child() {
            override fun getNode() = rib
        }

        class BralaRoInputChild(val rib: ChangePhoneComponent) : Child() {
            override fun getNode() = rib
        }

        class BralaRoChild(val rib: BralaRoSettings) : Child() {
            override fun getNode() = rib
        }
    }
}
