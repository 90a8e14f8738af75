package lottery2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks a promotion's or an activity's lottery (by its id) as one loyalty card sees it. */
@Serializable
class LotteryFetchRequest(
    private val id: Int,
    @SerialName("code_card")
    private val codeCard: String,
)
