/*
 * Wraps a LoyaltyState in a StateSource whose state getter, evaluated on each read, maps Loading
 * to CalviTroState.Output.Shown.
 */
package effects

import app.binding6.CalviTroState
import bankcard4.LoyaltyState
import state.StateSource

fun LoyaltyState.createEffect(): StateSource {
    val state = this
    val effect: StateSource = object : StateSource {
        override val state: Any get() =
            when (state) {
                is LoyaltyState.Loading -> CalviTroState.Output.Shown
            }
    }
    return effect
}
