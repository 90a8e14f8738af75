package app.state.adapter

import app.presentation.PresenterView
import app.profile.contact.ProfileState
import state.StateSource

/**
 * Errors map to a retry event and a closed profile maps to a dismiss event.
 */
fun ProfileState.adapt(): StateSource<PresenterView.NavigationEvent> =
    object : StateSource<PresenterView.NavigationEvent> {
        override fun state(): PresenterView.NavigationEvent =
            when (this@adapt) {
                is ProfileState.Error -> PresenterView.NavigationEvent.RetryEvent
                is ProfileState.Closed -> PresenterView.NavigationEvent.DismissEvent
            }
    }
