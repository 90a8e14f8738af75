/*
 * Executor for the review popup store that turns the bootstrapped action and user intents into
 * state messages, analytics events and published labels. Submit sends the chosen rating to
 * ReviewReducer, tracks a submit event and publishes the rating with the checkout's check id and
 * card number. Rate tracks its own event and resets the review support first. Dismiss only
 * publishes a label, with no tracking.
 */
package app.storereview

import analytics3.AnalyticsManager
import app.events.RateEvent
import app.events.SubmitEvent
import support.StoreReviewSupport
import checkout.CheckoutInfo
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class ReviewExecutor(
    private val analyticsManager: AnalyticsManager,
    private val payload: CheckoutInfo,
    private val storeReviewSupport: StoreReviewSupport,
) : CoroutineExecutor<ReviewIntent, ReviewAction, StoreReviewPopupState, ReviewMessage, ReviewLabel>() {
    /**
     * Show comes from the bootstrapper, so the popup counts as shown (markReviewed) once, when the
     * store starts.
     */
    override fun executeAction(action: ReviewAction) {
        when (action) {
            is ReviewAction.Show -> storeReviewSupport.markReviewed()
        }
    }

    override fun executeIntent(intent: ReviewIntent) {
        when (intent) {
            is ReviewIntent.Submit -> {
                dispatch(ReviewMessage.RatingSelected(intent.rating))
                analyticsManager.track(SubmitEvent())
                // The label carries the same rating that was just dispatched, so listeners need
                // not read store state to get it.
                publish(ReviewLabel.Result(intent.rating, payload.checkId, payload.cardNumber))
            }
            is ReviewIntent.Rate -> {
                analyticsManager.track(RateEvent())
                // The review prompt is turned off (StoreReviewSupport.reset) before Rated is published.
                storeReviewSupport.reset()
                publish(ReviewLabel.Rated)
            }
            is ReviewIntent.Dismiss -> {
                publish(ReviewLabel.Dismissed)
            }
        }
    }
}
