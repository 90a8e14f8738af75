/*
 * Declares a screen contract that exposes a stack of child entries, each wrapping the component it
 * shows, along with event and configuration types that are StateHolder values.
 */
package app.di.factories2

import app.cache.Connectable
import app.stack4.StoresComponent
import component.lifecycle.LifecycleComponent
import regionselection.RegionSelectionComponent
import state.StateHolder
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface Stores : LifecycleComponent, Connectable {

    /**
     * Observable stack whose entries are Child values, with the configuration type left as a star
     * projection.
     */
    val childStack: Value<ChildStack<*, Child>>

    abstract class Child(private val lifecycleComponent: LifecycleComponent? = null) {

        abstract val component: LifecycleComponent

        // Each subclass narrows component to its concrete component type, so callers need no cast.
        class MainChild(private val rib: StoresComponent) : Child() {
            override val component: StoresComponent get() = rib
        }

        class RegionSelectionChild(private val rib: RegionSelectionComponent) : Child() {
            override val component: RegionSelectionComponent get() = rib
        }
    }

    sealed interface Event: StateHolder {
        object Started: Event
        object Finished: Event
    }

    sealed interface Config : StateHolder {
        /**
         * StoresNode casts each primary cache item to this type before mapping it.
         */
        class Selected(val id: String) : Config
    }

}
