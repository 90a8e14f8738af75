/*
 * Maps each BankCardAction to a screen event inside a StateProvider evaluated at get. Proceed
 * dismisses, Block confirms, and Reject becomes TypeSelectedEvent carrying the action's type.
 */
package app.viewstate2

import bank.card.add.BankCardAction
import feature.screen.ScreenContract
import provider.StateProvider

fun BankCardAction.mapViewState(): StateProvider<ScreenContract.ScreenEvent> {
    val action = this
    return object : StateProvider<ScreenContract.ScreenEvent> {
        override fun get(): ScreenContract.ScreenEvent = when (action) {
            is BankCardAction.Proceed -> ScreenContract.ScreenEvent.DismissEvent

            is BankCardAction.Block -> ScreenContract.ScreenEvent.ConfirmEvent

            is BankCardAction.Reject -> ScreenContract.ScreenEvent.TypeSelectedEvent(action.type)
        }
    }
}
