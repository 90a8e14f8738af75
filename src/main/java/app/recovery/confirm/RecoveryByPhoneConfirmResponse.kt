/*
 * Response for confirming recovery by phone, exposing the list in the JSON data field as cards.
 */
package app.recovery.confirm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import recovery.RecoverableCard

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.recovery.confirm.RecoveryByPhoneConfirmResponse")
data class RecoveryByPhoneConfirmResponse(
    @SerialName("data")
    val cards: List<RecoverableCard>
)
