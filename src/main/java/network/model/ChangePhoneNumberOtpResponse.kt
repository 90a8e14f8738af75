/*
 * Serializable wrapper whose single data field, under the key data, holds the nested card and
 * phone payload.
 */
package network.model

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.settings.loyal.phone.ChangePhoneNumberOtpResponse")
class ChangePhoneNumberOtpResponse(
    val data: ChangePhoneNumberOtpDataResponse
): StateHolder
