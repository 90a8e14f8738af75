package api

import app.model6.PhoneNumberRequest
import cardhistory.SelriRenHistoryRequest
import cardhistory.SelriRenHistoryResponse
import milania.BrariRaOtpConfirmRequest
import milania.BrariRaOtpConfirmResponse
import result.Result
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The payment account tied to a phone: a one-time code is sent to the phone (under the names the
 * callers use) and confirmed, which gives the account's data; the account's payment history.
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

    /** One page of the account's payments in a period (dates `yyyy-MM-dd`, either may be null). */
    @POST("api/v3/pay/history")
    suspend fun fetchHistory(@Body request: SelriRenHistoryRequest): Result<SelriRenHistoryResponse>
}
