/*
 * Reducer message that mirrors DetailsLoaded field for field; the executor builds it from that
 * action.
 */
package feedback.details

sealed interface FeedbackMessage {
    class DetailsLoadedMessage(
        val id: Int,
        val message: String,
        val date: String,
        val messageImages: List<String>?,
        val answerImages: List<String>?,
        val answer: String?,
        val answerDate: String?
    ) : FeedbackMessage
}
