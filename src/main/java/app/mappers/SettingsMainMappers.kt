package app.mappers

import app.launch.LaunchResult
import app.promotion.router2.PromotionListView
import app.state6.NavigationState
import app.state6.ViewState
import state.StateSource

/** The settings main menu's input from its parent: no input is declared, so none maps to an intent. */
fun inputToIntent(input: Any?): StateSource = StateSource { null }

/**
 * The menu's labels that leave it for the settings: close, the PIN change and the tax cashback
 * (its settings when a phone is kept, else the phone input); the others (its overlays) read null.
 */
fun labelToOutput(label: NavigationState): StateSource = StateSource {
    when (label) {
        is NavigationState.SearchTab -> PromotionListView.LoRoute.Dismiss
        is NavigationState.HistoryTab -> PromotionListView.LoRoute.Open
        is NavigationState.FlaggedTab -> PromotionListView.LoRoute.Toggle(label.isFlagged)
        is NavigationState.NotificationsTab -> PromotionListView.LoRoute.Cancel
        else -> null
    }
}

/** Back from the biometrics enrolment the menu opened: the switch is tried again. */
fun launchResultToIntent(result: LaunchResult): StateSource = StateSource { ViewState.IdleState }
