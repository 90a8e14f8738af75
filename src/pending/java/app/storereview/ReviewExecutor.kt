package app.storereview

import analytics3.AnalyticsManager
import app.events.RateEvent
import app.events.SubmitEvent
import app.support.StoreReviewSupport
import checkout.CheckoutInfo
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class ReviewExecutor(
    private val analyticsManager: AnalyticsManager,
    private val payload: CheckoutInfo,
    private val storeReviewSupport: StoreReviewSupport,
) : CoroutineExecutor<ReviewIntent, ReviewAction, StoreReviewPopupState, ReviewMessage, ReviewLabel>() {
    /**
     * Show comes from the bootstrapper, so the review request runs once when the store starts.
     */
    override fun executeAction(action: ReviewAction) {
        when (action) {
            is ReviewAction.Show -> storeReviewSupport.requestReview()
        }
    }

    override fun executeIntent(intent: ReviewIntent) {
        when (intent) {
            is ReviewIntent.Submit -> {
                // State is updated before the label is published, so a label consumer reading
                // state already sees the submitted rating.
                dispatch(ReviewMessage.RatingSelected(intent.rating))
                analyticsManager.track(SubmitEvent())
                publish(ReviewLabel.Result(intent.rating, payload.checkId, payload.cardNumber))
            }
            is ReviewIntent.Rate -> {
                analyticsManager.track(RateEvent())
                // The store page is opened before Rated is published.
                storeReviewSupport.openStorePage()
                publish(ReviewLabel.Rated)
            }
            is ReviewIntent.Dismiss -> {
                // Dismiss changes no state and tracks no event.
                publish(ReviewLabel.Dismissed)
            }
        }
    }
}
