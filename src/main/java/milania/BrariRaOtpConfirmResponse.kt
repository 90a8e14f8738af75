/*
 * Response wrapper whose data field holds the confirmation payload.
 */
package milania

import kotlinx.serialization.Serializable

@Serializable
class BrariRaOtpConfirmResponse(
    val data: BrariRaOtpConfirmData
)
