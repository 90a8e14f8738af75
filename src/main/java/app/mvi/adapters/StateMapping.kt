package app.mvi.adapters

import app.factory6.Binder
import app.feature6.ResultFeature.ResultAction

/** The delete store's label as the output of its rib. */
class StateMapping(private val label: Binder) {
    fun map(): ResultAction = when (label) {
        is Binder.ProviderBinder -> ResultAction.Completed
        else -> ResultAction.Cancelled
    }
}
