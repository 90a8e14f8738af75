/*
 * Builds each next StoreRankState as a copy that changes only the fields a message carries. Each
 * of the three request messages replaces FeedbackRequestState with a new one given just one flag,
 * so the newest of load, success or failure decides which flag is passed.
 */
package app.review2

import com.arkivanov.mvikotlin.core.store.Reducer

class ReviewReducer: Reducer<StoreRankState, ReviewEffect> {

    /**
     * ShowOptions keeps only each pair's text: [(1, "Fast"), (2, "Cheap")] becomes ["Fast",
     * "Cheap"].
     */
    override fun StoreRankState.reduce(msg: ReviewEffect): StoreRankState = when(msg) {
        is ReviewEffect.ShowOptions -> copy(
            options = msg.options.map { it.second }
        )
        is ReviewEffect.ShowRating -> copy(
            rank = StoreRankState.Rank(
                numStars = msg.rating,
                badges = msg.badges,
            )
        )
        is ReviewEffect.ShowToast -> copy(
            feedback = msg.text
        )
        is ReviewEffect.Dismiss -> {
            copy(
                feedbackState = StoreRankState.FeedbackRequestState(isFailure = true)
            )
        }
        is ReviewEffect.Navigate -> {
            copy(
                feedbackState = StoreRankState.FeedbackRequestState(isLoad = true)
            )
        }
        is ReviewEffect.ShowLoading -> {
            copy(
                feedbackState = StoreRankState.FeedbackRequestState(isSuccess = true)
            )
        }
    }
}
