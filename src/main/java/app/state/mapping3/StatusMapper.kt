/*
 * Exposes a CardState as a StateSource holding ListChildComponent's Idle or Loading state, or null
 * for any other CardState, such as success or form.
 */
package app.state.mapping3

import app.router.binding.ListChildComponent
import feature.bankcard.add.CardState
import state.StateSource

fun CardState.mapStatus(): StateSource {
    return object : StateSource {
        override val state: Any? get() {
            return when (val status = this@mapStatus) {
                is CardState.IdleState -> ListChildComponent.State.Idle
                is CardState.LoadingState -> ListChildComponent.State.Loading
                else -> null
            }
        }

    }
}
