/*
 * Maps a FeedbackAction to a FeedbackNewOutput inside a StateSource block: close gives Finished,
 * dismissed gives Cancelled, and any other action gives null.
 */
package app.mapper2

import app.feedback.create.FeedbackNewRib.FeedbackNewOutput
import app.feedback2.FeedbackAction
import state.StateSource

fun FeedbackAction.mapResultState(): StateSource {

    return StateSource {

        when (val action = this@mapResultState) {

            is FeedbackAction.CloseAction -> {

                FeedbackNewOutput.Finished
            }

            is FeedbackAction.DismissedAction -> {

                FeedbackNewOutput.Cancelled
            }

            else -> null
        }

    }

}
