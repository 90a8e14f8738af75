package app.review2

import state.StateHolder

/** What the store rank store tells its screen: closed, or the rating was sent. */
sealed interface RouterState : StateHolder {
    object Close : RouterState
    object Completed : RouterState
}
