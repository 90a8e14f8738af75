package app.flow.convert

import app.loyalty.errorsheet.ErrorSheetState
import state.StateSource
import cardpending.component.LoyaltyCardCreateErrorComponent

/**
 * Maps an error sheet state to the card error component's child, Shown becoming Visible and
 * Dismissed becoming Hidden. The result is wrapped in a StateSource whose value() maps the
 * captured receiver.
 */
fun ErrorSheetState.toStateFlow() = object : StateSource<LoyaltyCardCreateErrorComponent.Child> {
    override fun value() = when (this@toStateFlow) {
        is ErrorSheetState.Shown -> LoyaltyCardCreateErrorComponent.Child.Visible
        is ErrorSheetState.Dismissed -> LoyaltyCardCreateErrorComponent.Child.Hidden
    }
}
