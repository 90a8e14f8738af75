package app.state.mapping2

import app.cardcreate2.CardCreateComponent
import card.create.CardCreateState
import state.StateSource

/**
 * Only Loading and Ready produce an action; other states yield null.
 */
fun CardCreateState.mapAction(): StateSource<CardCreateComponent.Action?> {

    return StateSource {
        when (this) {
            is CardCreateState.Loading -> CardCreateComponent.Action.IdleState
            is CardCreateState.Ready -> CardCreateComponent.Action.ReadyState
            else -> null
        }
    }
}
