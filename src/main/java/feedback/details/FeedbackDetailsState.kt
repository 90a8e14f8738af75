/*
 * Holds the feedback details shown by the store; it is Parcelable so the state keeper can save and
 * restore it.
 */
package feedback.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class FeedbackDetailsState(
    val id: Int,
    val message: String,
    val date: String,
    val messageImages: List<String>?,
    val answerImages: List<String>?,
    val answer: String?,
    val answerDate: String?
) : Parcelable
