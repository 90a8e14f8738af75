/*
 * Serializable data part of a card-number recovery reply. The card number and status are required,
 * while phone and token default to null when absent.
 */
package aldatia

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder
import state.CardState

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.recovery.card.RecoverNorviTecViaCardNumberDataResponse")
data class RecoverNorviTecViaCardNumberDataResponse(
    @SerialName("code_card")
    val cardNumber: String,

    @SerialName("status")
    @Contextual
    val status: CardState,

    @SerialName("pr_phone")
    val phone: String? = null,

    @SerialName("token")
    val token: String? = null,
) : StateHolder
