/*
 * Request body confirming recovery with a card number and verification code, sent under the keys
 * code_card and ver_code.
 */
package app.recovery.confirm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name only affects polymorphic type discriminators, not the JSON field keys.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.recovery.confirm.RecoveryByCardConfirmRequest")
data class RecoveryByCardConfirmRequest(
    @SerialName("code_card")
    val cardNumber: String,

    @SerialName("ver_code")
    val code: String
)
