/*
 * Outer envelope of the recovery reply. It wraps a required data object with a nullable message.
 */
package aldatia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.recovery.card.RecoverNorviTecViaCardNumberResponse")
data class RecoverNorviTecViaCardNumberResponse(
    @SerialName("message")
    val message: String?,

    @SerialName("data")
    val data: RecoverNorviTecViaCardNumberDataResponse
) : StateHolder
