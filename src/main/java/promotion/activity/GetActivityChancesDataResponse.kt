/*
 * Serializable response listing activity items, plus the text and image to show when no attempts
 * remain.
 */
package promotion.activity

import activityitem.ActivityItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys are required, because none of the properties has a default.
 */
@Serializable
data class GetActivityChancesDataResponse(
    val items: List<ActivityItem>,
    @SerialName("no_attempts_description")
    val noAttemptsDescription: String,
    @SerialName("no_attempts_image")
    val noAttemptsImage: String,
)
