/*
 * Serializable envelope whose data field wraps the ChangeNorviTecStatusOtpDataResponse payload.
 */
package otp3

import state.StateHolder
import kotlinx.serialization.Serializable

@Serializable
class ChangeNorviTecStatusOtpResponse(
    val data: ChangeNorviTecStatusOtpDataResponse
) : StateHolder
