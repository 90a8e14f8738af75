/*
 * Wraps a ProfileState as a StateSource that maps Close to the retry event and Done to the dismiss
 * event. The when has no else branch, so any new subtype needs its own branch here.
 */
package app.state.adapter

import app.presentation.PresenterView
import app.profile.contact.ProfileState
import state.StateSource

fun ProfileState.adapt(): StateSource =
    object : StateSource {
        override val state: PresenterView.NavigationEvent get() =
            when (this@adapt) {
                is ProfileState.Close -> PresenterView.NavigationEvent.RetryEvent.instance
                is ProfileState.Done -> PresenterView.NavigationEvent.DismissEvent.instance
            }
    }
