package app.ui.status

import app.lottery.Lottery
import state.StateSource
import loyaltycard.StatusSource

fun StatusSource.toStatusSource(): StateSource = object : StateSource {
    override val state: Lottery.Status get() {
        // The when has no else, so a new StatusSource subtype fails to compile until it is mapped
        // here.
        return when (this@toStatusSource) {
            is StatusSource.Active -> Lottery.Status.Active
            is StatusSource.Inactive -> Lottery.Status.Inactive
        }
    }
}
