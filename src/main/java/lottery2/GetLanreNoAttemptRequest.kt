/*
 * Request body whose sap code and card code are both required, sent under snake_case keys.
 */
package lottery2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetLanreNoAttemptRequest(
    @SerialName("sap_code")
    private val sapCode: String,
    @SerialName("code_card")
    private val codeCard: String
)
