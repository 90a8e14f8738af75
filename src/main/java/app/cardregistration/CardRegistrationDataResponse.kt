/*
 * Serializable card-registration response payload mapping the snake_case keys code_card and qr_id
 * onto Kotlin properties; it also implements StateHolder.
 */
package app.cardregistration

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the type's serialized name apart from this Kotlin package.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.create.registration.CardRegistrationDataResponse")
class CardRegistrationDataResponse(
  @SerialName("code_card") val codeCard: String,
  val token: String,
  @SerialName("qr_id") val qrId: String,
  val x: String,
  val y: String,
  val z: String
) : StateHolder
