/*
 * Maps CardAction's Dismiss to IdleMode and NavigateBack to ActiveMode, through a StateSource read
 * on demand; every other action gives null.
 */
package app.mapping15

import app.promotion.card.CardAction
import app.promotion.router.Rib
import state.StateSource

fun CardAction.mapStatus(): StateSource =
    object : StateSource {
        override val state: Any?
            get() = when (this@mapStatus) {
                is CardAction.Dismiss -> Rib.Mode.IdleMode
                is CardAction.NavigateBack -> Rib.Mode.ActiveMode
                else -> null
            }
    }
