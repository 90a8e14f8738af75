/*
 * Casts each upstream value to WelvaRoInput.ChildConfiguration, maps it with
 * StateMapper2.toOrderState and emits the resulting state downstream.
 */
package app.binding3

import app.welvaro.WelvaRoInput
import app.state4.StateMapper2
import kotlinx.coroutines.flow.FlowCollector
import state.StateHolder
class BindFlowSecondCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null or any other type fails this cast, ending the upstream collect.
        val holder = value as StateHolder as WelvaRoInput.ChildConfiguration
        collector.emit(StateMapper2.toOrderState(holder).state)
    }
}
