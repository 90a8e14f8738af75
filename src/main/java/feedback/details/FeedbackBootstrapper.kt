/*
 * Fetches a feedback item's details when the passed NewsItem has no message text and pushes them
 * into the store as a DetailsLoaded action. It then marks the item as read on the server unless it
 * is already read. Network calls run on the IO dispatcher, while dispatching and banner display
 * happen back in the bootstrapper's scope. A failed fetch shows a banner, and the outcome of the
 * read call is ignored.
 */
package feedback.details

import api.FeedbackRestClient
import app.error.WrappedThrowable
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import dispatchers.DispatcherProvider
import feature.NewsItem
import feedback.read.model.ReadFeedbackResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result
import java.text.SimpleDateFormat

internal class FeedbackBootstrapper constructor(
    private val coroutineDispatchers: DispatcherProvider,
    private val feedbackRestClient: FeedbackRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val payload: NewsItem,
    ) :
    CoroutineBootstrapper<FeedbackAction>() {

    companion object {
        /**
         * Converts a year-month-day hour:minute:second timestamp into day, full month name, year
         * and hour:minute. SimpleDateFormat uses the default locale, so month names follow the
         * device language. Unparseable input throws ParseException rather than reaching the empty
         * fallback.
         */
        private fun formatDateString(date: String): String {
            val sourceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val targetFormat = SimpleDateFormat("dd MMMM yyyy, HH:mm")
            val date = sourceFormat.parse(date)
            return date?.let { targetFormat.format(it) } ?: ""
        }
    }

    override fun invoke() {
        scope.launch {
            // The payload's pinned flag is the starting read status, and it is replaced only when
            // details are fetched below.
            var isRead = payload.pinned
            // A non-empty message means the payload already carries the details, so the fetch is
            // skipped and the initial state built from the payload stays in place.
            if (payload.message.isEmpty()) {
                val result = withContext(coroutineDispatchers.io) {
                    feedbackRestClient.getFeedbackDetails(payload.id)
                }

                when (result) {
                    is Result.Success -> {
                        val data = result.value.data
                        // The fetched read flag is true exactly when data.read is not 0.
                        isRead = data.read != 0
                        // createdAt and updatedAt both pass through formatDateString, so the state
                        // holds display strings rather than raw timestamps. A null question
                        // becomes empty text.
                        dispatch(
                            FeedbackAction.DetailsLoaded(
                                id = data.id,
                                message = data.question.orEmpty(),
                                date = formatDateString(data.createdAt),
                                messageImages = data.clientImages,
                                answerImages = data.crmImages,
                                answer = data.answerMessage,
                                answerDate = formatDateString(data.updatedAt)
                            )
                        )
                    }
                    is Result.Failure -> messageBannerManager.show(
                        BannerResult.Failure(
                            result.error as WrappedThrowable
                        )
                    )
                }
            }
            // Skips the read request when the item is already read. After a failed fetch, isRead
            // keeps the pinned value, so the request can still be sent.
            if (isRead) return@launch
            val resultUnread = withContext(coroutineDispatchers.io) {
                feedbackRestClient.readFeedback(payload.id)
            }
            // Both outcomes are ignored, so a failed read call has no visible effect.
            when (resultUnread) {
                is Result.Success<ReadFeedbackResponse> -> {
                }
                is Result.Failure -> {}
            }
        }
    }
}
