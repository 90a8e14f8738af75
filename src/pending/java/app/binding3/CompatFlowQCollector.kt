/*
 * Maps Stores.Event states through toAddressState and toModel, then forwards each result to
 * CompatFlowQ's downstream collector.
 */
package app.binding3

import app.di.factories2.Stores
import app.mapping.toAddressState
import state.StateHolder
import kotlinx.coroutines.flow.FlowCollector

class CompatFlowQCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<StateHolder> {
    // Converts each upstream state before passing it downstream.
    override suspend fun emit(value: StateHolder) {
        // Emission suspends until downstream accepts; a non-Event item throws ClassCastException
        // and ends the collection.
        downstream.emit((value as Stores.Event).toAddressState().toModel())
    }
}
