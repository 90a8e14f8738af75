package app.feature6

import state.StateHolder

/** What the tax cashback delete confirmation hands its parent. */
interface ResultFeature {
    sealed interface ResultAction : StateHolder {
        /** The phone number was deleted on the server. */
        object Completed : ResultAction

        /** The user left without deleting. */
        object Cancelled : ResultAction
    }
}
