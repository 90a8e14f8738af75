/*
 * Wraps an ExtendedMarker as a state source. Each get call maps the marker anew, with START giving
 * the Initial loyalty card output.
 */
package app.statebinding

import app.loyalty.advantages.ExtendedMarker
import app.loyalty.card.LoyaltyCardState
import state.StateSource

fun ExtendedMarker.toStateBinding(): StateSource<LoyaltyCardState.Output> =
    object : StateSource<LoyaltyCardState.Output> {
        override fun get(): LoyaltyCardState.Output =
            when (this@toStateBinding) {
                ExtendedMarker.START -> LoyaltyCardState.Output.Initial
            }
    }
