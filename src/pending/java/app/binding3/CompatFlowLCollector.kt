/*
 * Maps RibComponent.RouterEvent states through toFavoriteState and toModel, then hands each result
 * to CompatFlowL's downstream collector.
 */
package app.binding3

import app.ralnerel.RibComponent
import app.mapping.toFavoriteState
import state.StateHolder
import kotlinx.coroutines.flow.FlowCollector

class CompatFlowLCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<StateHolder> {
    // Converts each upstream state before passing it downstream.
    override suspend fun emit(rs: StateHolder) {
        // A non-RouterEvent item throws ClassCastException, which ends the whole collection.
        downstream.emit((rs as RibComponent.RouterEvent).toFavoriteState().toModel())
    }
}
