/*
 * Contract for the loyalty history details node, combining a lifecycle component with a connector.
 * It exposes a navigation stack whose entries are Content wrappers around either a LanvaTec child
 * or a stack6 Flow child. Configuration2 holds the state values pushed to the connector.
 */
package app.loyalty.history2

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import lanvatec.LanvaTec
import state.StateHolder
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface DetailsNode : LifecycleComponent, Connectable {
    val stack: Value<ChildStack<*, Content>>

    sealed class Content(private val nodeOrNull: LifecycleComponent? = null) {
        // Each subclass overrides this with its concrete child type, so a caller holding the
        // subclass needs no cast.
        abstract val node: LifecycleComponent

        class AltaNoContent(private val rib: LanvaTec) : Content() {
            override val node: LanvaTec
                get() = rib
        }

        class StoreReviewContent(private val rib: app.stack6.Flow) : Content() {
            override val node: app.stack6.Flow
                get() = rib
        }
    }

    sealed interface Configuration2 : StateHolder {

        object NoOpConfiguration : Configuration2
    }
}
