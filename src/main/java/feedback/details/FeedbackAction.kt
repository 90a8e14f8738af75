/*
 * Defines the single action the bootstrapper dispatches after fetching feedback details, with
 * dates already formatted.
 */
package feedback.details

sealed interface FeedbackAction{
    class DetailsLoaded(
        val id: Int,
        val message: String,
        val date: String,
        val messageImages: List<String>?,
        val answerImages: List<String>?,
        val answer: String?,
        val answerDate: String?,
    ) : FeedbackAction
}
