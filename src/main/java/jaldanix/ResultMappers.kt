/*
 * Converts a call event and a card limit component state into state sources whose state is a
 * recovery action. In both, the one handled case, Finished or Loading, maps to ConfirmClicked.
 */
package jaldanix

import app.message.CallRib
import recovery2.CardLimitComponent
import state.StateSource
import norvitec.viewmodel.RecoveryAction

fun CallRib.Event.toStateSource(): StateSource = object : StateSource {
    override val state: RecoveryAction  get() {
        return when (this@toStateSource) {
            is CallRib.Event.Finished -> RecoveryAction.ConfirmClicked
        }
    }
}

fun CardLimitComponent.State.toStateSource(): StateSource {
    return object : StateSource {
        override val state: RecoveryAction  get() {
            return when (this@toStateSource) {
                is CardLimitComponent.State.Loading -> {
                    RecoveryAction.ConfirmClicked
                }
            }
        }
    }
}
