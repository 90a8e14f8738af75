/*
 * Maps feedback-list intents to labels published to the store's subscribers. Only page loads do
 * work, calling load on the injected binding inside a coroutine. No message is ever dispatched, so
 * the store's state never changes.
 */
package feedback.list

import app.binding4.ItemBinding
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch

internal class FeedbackListExecutor(
    private val feedbackListMainInputProducer: ItemBinding
) : CoroutineExecutor<FeedbackListIntent, Nothing, FeedbackListState, Nothing, FeedbackListLabel>() {
    /**
     * ImagesSelected passes its index and image list unchanged into the label.
     */
    override fun executeIntent(intent: FeedbackListIntent) {
        when (intent) {
            is FeedbackListIntent.Refresh -> publish(FeedbackListLabel.Loaded)
            is FeedbackListIntent.Reset -> publish(FeedbackListLabel.Closed)
            is FeedbackListIntent.ImagesSelected -> publish(FeedbackListLabel.ImagesChanged(intent.index, intent.images))
            is FeedbackListIntent.Dismiss -> publish(FeedbackListLabel.Finished)
            is FeedbackListIntent.PageLoad -> scope.launch { feedbackListMainInputProducer.load(intent.page, intent.loading) }
        }
    }
}
