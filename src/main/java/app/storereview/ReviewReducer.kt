/*
 * Applies executor messages to popup state; RatingSelected replaces only rating, and the data
 * class copy keeps date and marketName.
 */
package app.storereview

import com.arkivanov.mvikotlin.core.store.Reducer

class ReviewReducer : Reducer<StoreReviewPopupState, ReviewMessage> {
    override fun StoreReviewPopupState.reduce(msg: ReviewMessage): StoreReviewPopupState {
        return when (msg) {
            is ReviewMessage.RatingSelected -> copy(rating = msg.rating)
        }
    }
}
