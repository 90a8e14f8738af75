package app.card.mapping2

import app.cardsettings.DorroZaView.Content.BlockCardConfig
import app.cardsettings.DorroZaView.Content.DeleteCardConfig
import app.cardsettings.DorroZaView.Content.NoneConfig
import dorroza.DorroZaState
import state.StateSource

fun DorroZaState.toContentItem(): StateSource = object : StateSource {
    // Resolved on each get() call; only BlockCard, DeleteCard and Closed give content, and other
    // states yield null.
    override fun get(): Any? = when (val state = this@toContentItem) {
        is DorroZaState.BlockCard -> BlockCardConfig(state.cardNumber)
        is DorroZaState.DeleteCard -> DeleteCardConfig(state.cardNumber)
        is DorroZaState.Closed -> NoneConfig
        else -> null
    }
}
