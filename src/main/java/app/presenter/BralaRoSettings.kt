/*
 * Declares a settings screen contract that exposes its navigation as a Decompose child stack,
 * where every entry is one of two Child wrappers and each wrapper holds one child component.
 */
package app.presenter

import app.cache.Connectable
import state.StateHolder
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import tax.cashback.changephone.ChangePhoneComponent
import bralaro.BralaRoSettingsComponent

interface BralaRoSettings : LifecycleComponent, Connectable {

    val view: Value<ChildStack<*, Child>>

    sealed class Child(private val node: LifecycleComponent? = null) {

        abstract val rib: LifecycleComponent

        class ChangePhoneChild(override val rib: ChangePhoneComponent) : Child()

        class SettingsMenuChild(override val rib: BralaRoSettingsComponent) : Child()
    }

    /**
     * Has only one case, EmptyChildConfiguration, which carries no data.
     */
    sealed interface ChildConfiguration : StateHolder {
        object EmptyChildConfiguration : ChildConfiguration
    }
}
