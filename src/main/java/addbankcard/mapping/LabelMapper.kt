package addbankcard.mapping

import addbankcard.HistoryModel
import app.cardentry.ScreenContract
import state.StateSource

/**
 * The add bank card screen's output for each label of its store: Dismiss closes the screen, Done
 * (the card was stored) goes back.
 */
fun HistoryModel.toOutput(): StateSource = StateSource {
    when (this) {
        HistoryModel.Dismiss -> ScreenContract.Action.DismissAction.INSTANCE
        HistoryModel.Done -> ScreenContract.Action.BackAction.INSTANCE
    }
}
