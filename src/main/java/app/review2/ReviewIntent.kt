/*
 * Inputs to the review executor; Refresh submits the rating, RetryClick opens an activity, and
 * TextInput2 stores the feedback text.
 */
package app.review2

sealed interface ReviewIntent {
    class RatingSelected(val rating: Int): ReviewIntent

    class OptionsLoaded(val options: List<Pair<Int, String>>): ReviewIntent

    class TextInput2(val text: String?): ReviewIntent

    object Close: ReviewIntent

    object RetryClick: ReviewIntent

    object Refresh: ReviewIntent
}
