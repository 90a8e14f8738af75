/*
 * Maps Rib.Mode states through toCouponState and toModel, then forwards each result to
 * CompatFlowM's downstream collector.
 */
package app.binding3

import app.mapping.toCouponState
import app.promotion.router.Rib
import state.StateHolder
import kotlinx.coroutines.flow.FlowCollector

class CompatFlowMCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<StateHolder> {
    // Converts each upstream state before passing it downstream.
    override suspend fun emit(rs: StateHolder) {
        // Any item that is not a Rib.Mode throws ClassCastException out of collect.
        downstream.emit((rs as Rib.Mode).toCouponState().toModel())
    }
}
