/*
 * Maps a card-creation state to a StateSource: Loading gives IdleState, Loaded gives ReadyState,
 * and any other state gives null.
 */
package app.state.mapping2

import app.cardcreate2.CardCreateComponent
import card.create.CardCreateState
import state.StateSource

internal fun CardCreateState.mapAction(): StateSource {

    return StateSource {
        when (this) {
            is CardCreateState.Loading -> CardCreateComponent.Configuration2.IdleState
            is CardCreateState.Loaded -> CardCreateComponent.Configuration2.ReadyState
            else -> null
        }
    }
}
