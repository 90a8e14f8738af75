/*
 * Defines the detail component's contract: connectable and lifecycle-aware, exposing an untyped
 * state value, the child kinds a router can show, and the event and input types passed through the
 * connector.
 */
package app.feedback.detail

import app.binding4.FeedbackComponent
import app.cache.Connectable
import app.home.rib.StateView
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.value.Value
import state.StateHolder

interface FeedbackDetail : LifecycleComponent, Connectable {

    val state: Value<*>

    sealed class DetailChild(
        private val parentComponent: LifecycleComponent? = null
    ) {
        // Each subclass returns the component it wraps, so callers reach a child's lifecycle
        // without knowing its kind.
        abstract val parent: LifecycleComponent

        class RibChild(private val rib: FeedbackComponent) : DetailChild() {
            override val parent get() = rib
        }

        class ImagePreviewChild(private val rib: StateView) : DetailChild() {
            override val parent get() = rib
        }
    }

    sealed interface DetailEvent : StateHolder {
        object OpenEvent : DetailEvent
        object CloseEvent : DetailEvent
    }

    sealed interface DetailInput : StateHolder {
        class ImageInput(val index: Int, val selected: Boolean) : DetailInput
    }

}
