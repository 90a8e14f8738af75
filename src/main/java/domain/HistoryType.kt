package domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kind of a loyalty-card history entry: a purchase, or a retro bonus accrued or left. */
@Serializable
enum class HistoryType {
    @SerialName("purchase") PURCHASE,
    @SerialName("accrued_retro") ACCRUED_RETRO,
    @SerialName("left_retro") LEFT_RETRO,
}
