/*
 * Runs review intents on the executor's coroutine scope. Input intents become messages that the
 * reducer folds into StoreRankState, Close publishes a router label and RetryClick starts an
 * activity. Refresh submits the current state to the rest client. Around that call the request
 * status goes to Navigate (loading) first, then to ShowLoading (success) or Dismiss (failure).
 */
package app.review2

import rating.RatingSource
import network.StoreReviewRestClient
import result.Result
import ratingevents.DefaultRatingEvent
import app.events.SubmitEvent
import analytics3.AnalyticsManager
import app.feature4.CheckDetails
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.message2.BannerResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dispatchers.DispatcherProvider
import banner.MessageBannerManager
import options.mapping.selectMappedOptions
import store.review.StoreRankRequest

class ReviewPresenter(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatchers: DispatcherProvider,
    private val messageBannerManager: MessageBannerManager,
    private val payload: CheckDetails,
    private val storeReviewRestClient: StoreReviewRestClient,
): CoroutineExecutor<ReviewIntent, Nothing, StoreRankState, ReviewEffect, RouterState>() {
    override fun executeIntent(intent: ReviewIntent) {
        when (intent) {

            is ReviewIntent.RatingSelected -> {
                // The rating and both option lists from the current state go to
                // selectMappedOptions, and its result becomes the badges stored with the rank.
                val state = state()
                dispatch(
                    ReviewEffect.ShowRating(
                        rating = intent.rating,
                        badges = selectMappedOptions(
                            rating = intent.rating,
                            negativeOptions = state.negativeOptions,
                            positiveOptions = state.positiveOptions,
                        )
                    )
                )
            }

            ReviewIntent.Close -> publish(RouterState.Close)

            is ReviewIntent.OptionsLoaded -> {
                dispatch(ReviewEffect.ShowOptions(options = intent.options))
            }

            is ReviewIntent.TextInput2 -> {
                // The reducer stores this text, null included, as feedback, and submitRating later
                // sends it as the comment.
                dispatch(ReviewEffect.ShowToast(text = intent.text))
            }

            ReviewIntent.RetryClick -> {
                activityStarter.launch(ActivityType.ViewType)
            }

            ReviewIntent.Refresh -> {
                // The state is read once here, so changes made while the request is running are
                // not part of this submission.
                submitRating(state = state())
            }
        }
    }

    private fun submitRating(state: StoreRankState) {
        scope.launch {
            // Dispatched before the request so the state shows loading while it runs.
            dispatch(ReviewEffect.Navigate)
            // The call runs on the io dispatcher and the response is handled back on the
            // executor's context; the star count is sent as text, so 4 becomes "4".
            when (val response = withContext(coroutineDispatchers.io) {
                storeReviewRestClient.sendStoreRank(
                    request = StoreRankRequest(
                        checkId = state.orderInfo.checkId,
                        cardNumber = state.orderInfo.cardNumber,
                        rating = state.rank.numStars.toString(),
                        comment = state.feedback,
                        tags = state.options,
                    )
                )
            }) {
                is Result.Success -> {
                    val message = response.value
                    // Sets the success flag before analytics and routing.
                    dispatch(ReviewEffect.ShowLoading)
                    // Popup sources log SubmitEvent; every other source logs
                    // DefaultRatingEvent.
                    analyticsManager.trackEvent(
                        event = when (payload.ratingSource) {
                            RatingSource.POPUP -> SubmitEvent()

                            else -> DefaultRatingEvent()
                        }
                    )
                    // Completed is published only on success, after the event is tracked.
                    publish(RouterState.Completed)
                }

                is Result.Failure -> {
                    val error = response.error
                    // Failure sets the failure flag and shows a banner with the returned error; no
                    // router label is published.
                    dispatch(ReviewEffect.Dismiss)
                    messageBannerManager.show(
                        BannerResult.Failure(
                            exception = error
                        )
                    )
                }
            }
        }
    }
}
