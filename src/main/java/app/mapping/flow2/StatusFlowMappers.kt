package app.mapping.flow2

import loyal.card.history.NorviTecHistoryLabel
import gallenex.DocumentActions
import state.StateSource

internal fun NorviTecHistoryLabel.toPurchaseStatusFlow(): StateSource = object : StateSource {
    // A refused permission maps to Scan and Back to Refresh. The when has no else branch.
    override val state: Any get() = when (this@toPurchaseStatusFlow) {
        is NorviTecHistoryLabel.PermissionDenied -> DocumentActions.Action.Scan
        is NorviTecHistoryLabel.Back -> DocumentActions.Action.Refresh
    }
}
