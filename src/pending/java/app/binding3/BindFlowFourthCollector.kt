/*
 * Casts each upstream value to AboutChildComponent.InputState, maps it with
 * StateMapper2.toHomeState and emits the resulting state downstream.
 */
package app.binding3

import app.otp.AboutChildComponent
import app.state4.StateMapper2
import kotlinx.coroutines.flow.FlowCollector
import state.StateHolder
class BindFlowFourthCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null or any other type fails this cast, and the exception propagates out of upstream's
        // collect.
        val holder = value as StateHolder as AboutChildComponent.InputState
        collector.emit(StateMapper2.toHomeState(holder).state)
    }
}
