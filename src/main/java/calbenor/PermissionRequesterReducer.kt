/*
 * Folds executor messages into state: Dismiss marks the permission as already requested, and
 * ShowDescription makes the description visible; the other fields are kept.
 */
package calbenor

import com.arkivanov.mvikotlin.core.store.Reducer

class PermissionRequesterReducer : Reducer<FeedbackNewPermissionRequesterState, LoyaltyIntent> {

    override fun FeedbackNewPermissionRequesterState.reduce(msg: LoyaltyIntent): FeedbackNewPermissionRequesterState = when (msg) {
        is LoyaltyIntent.Dismiss -> copy(alreadyRequested = true)
        is LoyaltyIntent.ShowDescription -> copy(isDescriptionVisible = true)
    }
}
