/*
 * Maps HistoryComponent.Configuration states through toHistoryState and toModel, then forwards
 * each result to the downstream collector.
 */
package app.binding3

import app.mapping.toHistoryState
import app.router.component.HistoryComponent
import state.StateHolder
import kotlinx.coroutines.flow.FlowCollector

class CompatFlowRCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<StateHolder> {
    // Converts each upstream state before passing it downstream.
    override suspend fun emit(rs: StateHolder) {
        // Any item that is not a HistoryComponent.Configuration throws ClassCastException and ends
        // the collection.
        downstream.emit((rs as HistoryComponent.Configuration).toHistoryState().toModel())
    }
}
