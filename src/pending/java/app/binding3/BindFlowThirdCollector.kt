package app.binding3

import app.router.BrariRaRib
import app.state4.StateMapper2
import kotlinx.coroutines.flow.FlowCollector
import state.StateHolder
class BindFlowThirdCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null, or a value that is not a StateHolder and BrariRaEvent, fails this cast.
        val holder = value as StateHolder as BrariRaRib.BrariRaEvent
        collector.emit(StateMapper2.toShippingState(holder).state)
    }
}
