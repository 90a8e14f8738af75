/*
 * Holds a card number and verification code, serialized under the JSON keys code_card and
 * ver_code, and usable as a StateHolder.
 */
package recovery

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.recovery.common.RecoverableCard")
data class RecoverableCard(
    @SerialName("code_card")
    val cardNumber: String,

    @SerialName("ver_code")
    val code: String
) : StateHolder
