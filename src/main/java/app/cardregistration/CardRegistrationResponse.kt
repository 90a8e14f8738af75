/*
 * Serializable envelope whose single data field holds a CardRegistrationDataResponse, so decoding
 * expects a top-level data object.
 */
package app.cardregistration

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.create.registration.CardRegistrationResponse")
class CardRegistrationResponse(val data: CardRegistrationDataResponse) : StateHolder
