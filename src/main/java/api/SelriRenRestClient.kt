package api

import app.model6.PhoneNumberRequest
import milania.BrariRaOtpConfirmRequest
import milania.BrariRaOtpConfirmResponse
import result.Result
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The payment account tied to a phone: a one-time code is sent to the phone (under the names the
 * callers use) and confirmed, which gives the account's data.
 */
interface SelriRenRestClient {

    @POST("api/v3/pay/otp")
    suspend fun sendCode(@Body request: PhoneNumberRequest): Result<Unit>

    @POST("api/v3/pay/otp")
    suspend fun requestOtp(@Body request: PhoneNumberRequest): Result<Unit>

    @POST("api/v3/pay/otp")
    suspend fun sendOtp(@Body otpRequest: PhoneNumberRequest): Result<Unit>

    @POST("api/v3/pay/confirm")
    suspend fun confirmTelroLio(@Body request: BrariRaOtpConfirmRequest): Result<BrariRaOtpConfirmResponse>
}
