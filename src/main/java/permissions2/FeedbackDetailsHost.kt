package permissions2

import state.StateHolder

/** The permission store's labels: go on to the camera, or leave the permission screen. */
sealed interface FeedbackDetailsHost : StateHolder {
    object Proceed : FeedbackDetailsHost
    object Finish : FeedbackDetailsHost
}
