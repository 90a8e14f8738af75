/*
 * Response for confirming recovery by card, unwrapping the JSON data field into a single
 * AldaTiaResult.
 */
package app.recovery.confirm

import app.network.card.AldaTiaResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.recovery.confirm.RecoveryByCardConfirmResponse")
data class RecoveryByCardConfirmResponse(
    @SerialName("data")
    val data: AldaTiaResult
)
