package activityitem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One lottery attempt (chance) of a promotion or an activity: the card it was won with, how many chances, when (yyyy-MM-dd HH:mm:ss) and its code. */
@Serializable
data class ActivityItem(
    @SerialName("code_card")
    val cardNumber: String,
    val chances: String,
    val date: String,
    val id: String,
)
