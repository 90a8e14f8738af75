package app.card.mapping2

import app.cardsettings.DorroZaRouter.Configuration.BlockCardConfiguration
import app.cardsettings.DorroZaRouter.Configuration.DeleteCardConfiguration
import app.cardsettings.DorroZaRouter.Configuration.NoneConfiguration
import dorroza.DorroZaState
import state.StateSource

fun DorroZaState.toStateItem(): StateSource = object : StateSource {
    // Resolved on each get() call; only Idle and the two prompts map, and any other state yields
    // null.
    override fun get(): Any? = when (val state = this@toStateItem) {
        is DorroZaState.Idle -> NoneConfiguration
        is DorroZaState.DeleteCardPrompt -> DeleteCardConfiguration(
            cardPan = state.cardNumber,
            isLoading = state.confirmed
        )
        is DorroZaState.BlockCardPrompt -> BlockCardConfiguration(
            cardPan = state.cardNumber
        )
        else -> null
    }
}
