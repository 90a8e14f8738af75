package mappers

import app.cardlimit.CardLimitState
import recovery2.CardLimitComponent
import state.StateSource

/**
 * Each call to state() maps the receiver captured here, so the result follows this instance.
 */
fun CardLimitState.toStateSource(): StateSource {
    return object : StateSource {
        override val state: CardLimitComponent.State  get() {
            return when (this@toStateSource) {
                is CardLimitState.Loading -> {
                    CardLimitComponent.State.Loading
                }
            }
        }
    }
}
