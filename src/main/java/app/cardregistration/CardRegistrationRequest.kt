/*
 * Serializable body for a card registration request: personal details, two phone numbers, a notify
 * type and a flag for not printing the cheque, with JSON keys renamed to snake_case where
 * annotated.
 */
package app.cardregistration

import profile.Gender
import state.StateHolder
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.create.registration.CardRegistrationRequest")
class CardRegistrationRequest(
    @SerialName("do_not_print_cheque") val doNotPrintCheque: Boolean,
    @SerialName("code_card") val codeCard: String?,
    @SerialName("date_of_birth") val dateOfBirth: String,
    val email: String?,
    @Contextual val gender: Gender,
    @SerialName("mob_phone") val mobilePhoneNumber: String,
    val name: String,
    @SerialName("notify_type") val notifyType: String?,
    val patronymic: String,
    @SerialName("pr_phone") val phoneNumber: String,
    val surname: String,
) : StateHolder
