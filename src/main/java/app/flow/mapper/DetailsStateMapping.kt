package app.flow.mapper

import app.component.StoresIntent
import app.loyalty.detail.CardDetailsContract
import state.StateSource

/**
 * The logout store's report as the logout rib's output: a finished logout asks the parent to
 * reload (Loading), a dismissed dialog to close it (Error).
 */
fun mapDetailsState(label: StoresIntent): StateSource = StateSource(label) {
    when (it) {
        is StoresIntent.LogoutCompleted -> CardDetailsContract.State.Loading
        is StoresIntent.Dismiss -> CardDetailsContract.State.Error
    }
}
