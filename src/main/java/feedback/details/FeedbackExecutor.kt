/*
 * Turns bootstrapper actions into reducer messages and answers intents by publishing image lists,
 * taken from the current state, as labels.
 */
package feedback.details

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

internal class FeedbackExecutor :
    CoroutineExecutor<LoyaltyIntent, FeedbackAction, FeedbackDetailsState, FeedbackMessage, FeedbackImagesEvent>() {
    override fun executeAction(action: FeedbackAction) {
        // Copies every field unchanged, and the reducer then writes all of them into the state.
        when (action) {
            is FeedbackAction.DetailsLoaded ->
                dispatch(
                    FeedbackMessage.DetailsLoadedMessage(
                        id = action.id,
                        message = action.message,
                        date = action.date,
                        messageImages = action.messageImages,
                        answerImages = action.answerImages,
                        answer = action.answer,
                        answerDate = action.answerDate
                    )
                )
        }
    }

    override fun executeIntent(intent: LoyaltyIntent) {
        when (intent) {
            is LoyaltyIntent.Load -> {
                // Load publishes the answer images, with null in state becoming an empty list,
                // tagged with the intent's id rather than the state's.
                publish(
                    FeedbackImagesEvent.ImagesLoaded(
                        id = intent.id,
                        images = state().answerImages.orEmpty()
                    )
                )
            }
            is LoyaltyIntent.Refresh -> {
                // Refresh publishes the message images instead, which are likewise empty when the
                // state holds null.
                publish(
                    FeedbackImagesEvent.ImagesLoaded(
                        id = intent.id,
                        images = state().messageImages.orEmpty()
                    )
                )
            }
        }
    }
}
