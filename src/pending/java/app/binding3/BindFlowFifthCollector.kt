package app.binding3

import app.cardsettings.DorroZaView
import app.state4.StateMapper2
import kotlinx.coroutines.flow.FlowCollector
import state.StateHolder
class BindFlowFifthCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null, or a value that is not a StateHolder and DorroZaConfig, fails this cast.
        val holder = value as StateHolder as DorroZaView.DorroZaConfig
        collector.emit(StateMapper2.toWishlistState(holder).state)
    }
}
