/*
 * Serializable payload read from the JSON keys code_card and pr_phone; only prPhone is public, and
 * the type also implements StateHolder.
 */
package network.model

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.settings.loyal.phone.ChangePhoneNumberOtpDataResponse")
class ChangePhoneNumberOtpDataResponse(
    @SerialName("code_card")
    private val codeCard: String,
    @SerialName("pr_phone")
    val prPhone: String
): StateHolder
