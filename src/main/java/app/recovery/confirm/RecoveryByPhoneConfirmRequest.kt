/*
 * Request body confirming recovery by phone: verification code, birth date, phone number and name
 * parts, all as strings.
 */
package app.recovery.confirm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Surname, name and patronymic travel under the single-letter keys f, i and o.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.recovery.confirm.RecoveryByPhoneConfirmRequest")
data class RecoveryByPhoneConfirmRequest(
    @SerialName("ver_code")
    val code: String,

    @SerialName("date_of_birth")
    val birthDate: String,

    @SerialName("i")
    val name: String,

    @SerialName("o")
    val patronymic: String,

    @SerialName("pr_phone")
    val phoneNumber: String,

    @SerialName("f")
    val surname: String
)
