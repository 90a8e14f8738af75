/*
 * Wraps a BankCardState in a StateSource whose state maps Idle to the no-op command and LoggedOut
 * to the reset command, recomputed on each read.
 */
package app.bankcard.state

import app.history3.PresenterView.PresenterCommands
import changephone3.BankCardState
import state.StateSource

fun BankCardState.toStateHolder(): StateSource {
    return object : StateSource {
        override val state: Any? get() {
            return when (this@toStateHolder) {
                is BankCardState.Idle -> PresenterCommands.NoOpCommand.INSTANCE
                is BankCardState.LoggedOut -> PresenterCommands.ResetCommand.INSTANCE
            }
        }
    }
}
