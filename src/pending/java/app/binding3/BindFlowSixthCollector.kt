/*
 * Casts each upstream value to CardCreateComponent.Configuration2, maps it with
 * StateMapper2.toRatingState and emits the resulting state downstream.
 */
package app.binding3

import app.cardcreate2.CardCreateComponent
import app.state4.StateMapper2
import kotlinx.coroutines.flow.FlowCollector
import state.StateHolder
class BindFlowSixthCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null or any other type fails this cast, and the exception propagates out of upstream's
        // collect.
        val holder = value as StateHolder as CardCreateComponent.Configuration2
        collector.emit(StateMapper2.toRatingState(holder).state)
    }
}
