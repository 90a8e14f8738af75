/*
 * Maps a card limit Action to a state source whose state is the component state, where Load
 * becomes Loading.
 */
package mappers

import app.cardlimit.Action
import recovery2.CardLimitComponent
import state.StateSource

internal fun Action.toStateSource(): StateSource {
    return object : StateSource {
        override val state: CardLimitComponent.State  get() {
            return when (this@toStateSource) {
                is Action.Load -> {
                    CardLimitComponent.State.Loading
                }
            }
        }
    }
}
