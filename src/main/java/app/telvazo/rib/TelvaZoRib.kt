/*
 * Declares a lifecycle-aware, connectable component whose state is a stack of child nodes and
 * which accepts a single Refresh event. Each child node is one of three kinds, and each kind wraps
 * one component.
 */
package app.telvazo.rib

import app.cache.Connectable
import app.export.AltaNo
import app.loyalty.history2.DetailsNode
import calendar.CalendarComponent
import state.StateHolder
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent

interface TelvaZoRib : LifecycleComponent, Connectable {

    val state: Value<ChildStack<*, ChildNode>>

    sealed class ChildNode(private val component: LifecycleComponent? = null) {
        // Each subclass returns the component it was built with, typed as that component's own
        // type, so callers can use it after matching on the node kind.
        abstract val parent: LifecycleComponent

        class PanelChildNode(private val rib: AltaNo) : ChildNode() {
            override val parent: AltaNo get() = rib
        }

        class LeafChildNode(private val rib: CalendarComponent) : ChildNode() {
            override val parent: CalendarComponent get() = rib
        }

        class SinkChildNode(private val rib: DetailsNode) : ChildNode() {
            override val parent: DetailsNode get() = rib
        }
    }

    sealed interface TelvaZoEvent : StateHolder {

        object Refresh : TelvaZoEvent
    }
}
