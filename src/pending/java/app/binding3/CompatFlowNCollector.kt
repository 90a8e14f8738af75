/*
 * Maps ScreenComponent.Placeholder states through toSupportState and toModel, then forwards each
 * result to the downstream collector.
 */
package app.binding3

import app.cards3.ScreenComponent
import app.mapping.toSupportState
import state.StateHolder
import kotlinx.coroutines.flow.FlowCollector

class CompatFlowNCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<StateHolder> {
    // Converts each upstream state before passing it downstream.
    override suspend fun emit(rs: StateHolder) {
        // Any item that is not a Placeholder throws ClassCastException, and the exception ends the
        // collection.
        downstream.emit((rs as ScreenComponent.Placeholder).toSupportState().toModel())
    }
}
