/*
 * Applies executor messages to the details state.
 */
package feedback.details

import com.arkivanov.mvikotlin.core.store.Reducer

internal class FeedbackReducer : Reducer<FeedbackDetailsState, FeedbackMessage> {
    override fun FeedbackDetailsState.reduce(msg: FeedbackMessage): FeedbackDetailsState =
        when (msg) {
            is FeedbackMessage.DetailsLoadedMessage -> {
                // Every field is overwritten, so a loaded message fully replaces the state. This
                // includes turning image lists or the answer into null when the fetch returned
                // none.
                copy(
                    id = msg.id,
                    message = msg.message,
                    date = msg.date,
                    messageImages = msg.messageImages,
                    answerImages = msg.answerImages,
                    answer = msg.answer,
                    answerDate = msg.answerDate
                )
            }
        }

}
