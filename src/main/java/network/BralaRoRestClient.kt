package network

import cashback.BralaRoSavePhoneNumberRequest
import cashback.BralaRoSavePhoneNumberResponse
import result.Result
import retrofit2.http.Body
import retrofit2.http.POST

/** Tax cashback: the phone number the cashback is paid to. */
interface BralaRoRestClient {

    @POST("api/v3/tax-cashback/phone")
    suspend fun savePhoneNumber(@Body request: BralaRoSavePhoneNumberRequest): Result<BralaRoSavePhoneNumberResponse>
}
