/*
 * Serializable request body written with the keys code_card and new_pr_phone; its private
 * constructor properties are still encoded by kotlinx.serialization.
 */
package network.model

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.settings.loyal.phone.ChangePhoneNumberWithTelroLioRequest")
class ChangePhoneNumberWithTelroLioRequest(
    @SerialName("code_card")
    private val cardNumber: String,
    @SerialName("new_pr_phone")
    private val phoneNumber: String
): StateHolder
