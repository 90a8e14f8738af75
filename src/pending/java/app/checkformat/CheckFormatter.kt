package app.checkformat

import app.feedback4.FeedbackDataResponse
import state.StateSource
import feedback.FeedbackItem
import java.text.SimpleDateFormat

fun reformatDate(dateString: String?): String = formatDate(dateString)

/**
 * The input must match yyyy-MM-dd HH:mm:ss, or parse throws ParseException. Month names follow the
 * device's default locale.
 */
private fun formatDate(dateString: String?): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val desiredFormat = SimpleDateFormat("dd MMMM yyyy, HH:mm")
    val date = sdf.parse(dateString)
    return date?.let { desiredFormat.format(it) }.orEmpty()
}

fun FeedbackDataResponse.toCheckSummary(): StateSource<FeedbackItem> = StateSource {
    FeedbackItem(
        id = id,
        question = question,
        timeNew = reformatDate(createdAt),
        clientUnRead = read == 0,
        clientImages = clientImages,
        crmImages = crmImages,
        crmAnswer = answerMessage,
        crmTimeNew =  reformatDate(updatedAt)
    )
}
