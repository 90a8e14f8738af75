package state

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A loyalty card's status as the server sends it. */
@Serializable
enum class CardState {
    @SerialName("active") ACTIVE,
    @SerialName("blocked") BLOCKED,
    @SerialName("inactive") INACTIVE,
}
