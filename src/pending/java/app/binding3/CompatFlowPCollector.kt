/*
 * Maps ReturnComponent.Configuration states through toReturnState and toModel, then forwards each
 * result to the downstream collector.
 */
package app.binding3

import app.mapping.toReturnState
import app.returns.ReturnComponent
import state.StateHolder
import kotlinx.coroutines.flow.FlowCollector

class CompatFlowPCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<StateHolder> {
    // Converts each upstream state before passing it downstream.
    override suspend fun emit(rs: StateHolder) {
        // Any item that is not a ReturnComponent.Configuration throws ClassCastException and ends
        // the collection.
        downstream.emit((rs as ReturnComponent.Configuration).toReturnState().toModel())
    }
}
