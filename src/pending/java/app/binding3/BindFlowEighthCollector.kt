/*
 * Casts each upstream value to PromotionComponent.NoOpComponent, maps it with
 * StateMapper2.toRegisterState and emits the resulting state downstream.
 */
package app.binding3

import app.promotion.di.PromotionComponent
import app.state4.StateMapper2
import kotlinx.coroutines.flow.FlowCollector
import state.StateHolder
class BindFlowEighthCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null or any other type fails this cast, and the exception propagates out of upstream's
        // collect.
        val holder = value as StateHolder as PromotionComponent.NoOpComponent
        collector.emit(StateMapper2.toRegisterState(holder).state)
    }
}
