package app.model6

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A phone number, digits only, sent under "phone" (to send or resend a one-time code). */
@Serializable
class PhoneNumberRequest(@SerialName("phone") val phoneNumber: String)
