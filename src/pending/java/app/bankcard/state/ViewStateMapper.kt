package app.bankcard.state

import app.history3.PresenterView.PresenterCommands
import changephone3.BankCardState
import source.StateSource

fun BankCardState.toStateHolder(): StateSource {
    return object : StateSource {
        override fun getCurrentState(): Any {
            // The when has no else, so a new BankCardState subtype must be mapped here before this
            // compiles.
            return when (this@toStateHolder) {
                is BankCardState.Active -> PresenterCommands.NoOpCommand
                is BankCardState.Inactive -> PresenterCommands.ResetCommand
            }
        }
    }
}
