/*
 * Turns a feedback response into a state source wrapping a feedback item, and rewrites its created
 * and updated timestamps from year-first text with seconds into day, full month name, year and
 * hour-minute form.
 */
package app.checkformat

import app.feedback4.FeedbackDataResponse
import state.StateSource
import feedback.FeedbackItem
import java.text.SimpleDateFormat

fun reformatDate(dateString: String?): String = formatDate(dateString)

private fun formatDate(dateString: String?): String {
    // New formatters are built on every call, so no SimpleDateFormat instance is shared between
    // callers.
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val desiredFormat = SimpleDateFormat("dd MMMM yyyy, HH:mm")
    // A null input gives an empty string, and text that does not match the pattern makes parse
    // throw.
    val date = dateString?.let { sdf.parse(it) }
    return date?.let { desiredFormat.format(it) }.orEmpty()
}

fun FeedbackDataResponse.toCheckSummary(): StateSource = StateSource {
    FeedbackItem(
        id = id,
        message = question,
        date = reformatDate(createdAt),
        isRead = read != 0,
        messageImages = clientImages?.toMutableList(),
        answerImages = crmImages?.toMutableList(),
        answer = answerMessage,
        answerDate =  reformatDate(updatedAt)
    )
}
