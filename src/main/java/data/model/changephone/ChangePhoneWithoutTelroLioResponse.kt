/*
 * Response body for the phone change; message defaults to null, so a reply lacking it still
 * decodes.
 */
package data.model.changephone

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("example.shop.app.data.network.rest.shop.model.card.phone.otp.ChangePhoneWithoutTelroLioResponse")
class ChangePhoneWithoutTelroLioResponse(val message:String? = null)
