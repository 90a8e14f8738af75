/*
 * Converts a RouterState into a StateSource whose state is RankIntent.State.Idle for Close and
 * Active for Completed, re-evaluated on every read.
 */
package statemapping

import app.feature4.RankIntent
import app.review2.RouterState
import state.StateSource

fun RouterState.toStateValue(): StateSource =
    object : StateSource {
        override val state: Any get() = when (this@toStateValue) {
            is RouterState.Close -> RankIntent.State.Idle
            is RouterState.Completed -> RankIntent.State.Active
        }
    }
