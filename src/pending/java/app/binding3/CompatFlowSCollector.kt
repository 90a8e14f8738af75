/*
 * Maps DeleteCardComponent.Config states through toProfileState and toModel, then forwards each
 * result to the wrapped downstream collector.
 */
package app.binding3

import app.deletecard.DeleteCardComponent
import app.mapping.toProfileState
import state.StateHolder
import kotlinx.coroutines.flow.FlowCollector

class CompatFlowSCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<StateHolder> {
    // Converts each upstream state before passing it downstream.
    override suspend fun emit(rs: StateHolder) {
        // Any item that is not a DeleteCardComponent.Config throws ClassCastException, and the
        // exception propagates out of collect.
        downstream.emit((rs as DeleteCardComponent.Config).toProfileState().toModel())
    }
}
