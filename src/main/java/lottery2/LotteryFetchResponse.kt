package lottery2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A lottery for one card: its attempts left, its texts, its terms and the promotion's sap code. */
@Serializable
class LotteryFetchResponse(
    val attempts: Int,
    val description: String,
    @SerialName("terms_url")
    val termsUrl: String,
    val title: String,
    @SerialName("sap_code")
    val sapCode: String? = null,
)
