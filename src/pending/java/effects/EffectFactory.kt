package effects

import app.binding6.CalviTroState
import bankcard4.LoyaltyState
import state.StateSource

/**
 * Builds a source whose value is recomputed from the captured state on every value() call.
 */
fun LoyaltyState.createEffect(): StateSource<Any> {
    val state = this
    val effect: StateSource<Any> = object : StateSource<Any> {
        override fun value(): Any =
            when (state) {
                is LoyaltyState.Loading -> CalviTroState.Field.None
            }
    }
    return effect
}
