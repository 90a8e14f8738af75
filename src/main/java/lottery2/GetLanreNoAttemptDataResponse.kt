/*
 * Holds one decoded attempt result, whose prize is read by a custom serializer instead of the
 * generated one.
 */
package lottery2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding succeeds without sap_code because it defaults to null, but the other keys are required.
 */
@Serializable
class GetLanreNoAttemptDataResponse(
    private val id: Int,
    @SerialName("sap_code")
    private val sapCode: String? = null,
    val attempts: Int,
    @Serializable(with = LanreNoPrizeResponse.Serializer::class)
    val prize: LanreNoPrizeResponse,
    @SerialName("other_prizes")
    val otherPrizes: List<String>
)
