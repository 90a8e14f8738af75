package api

import app.auth3.AuthOtpCodeRequest
import app.auth4.AuthLoginRequest
import app.auth4.AuthPayload
import app.auth.model.RemoveAccountResponse
import requests.LogoutRequest
import result.Result
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Phone sign-in: a one-time code is sent to the phone, the code and phone give the session's
 * tokens, and logout ends the session; the settings remove the account. (Token refresh is the auth interceptor's own call to
 * `api/v3/device/refresh-token`.)
 */
interface AuthRestClient {

    @POST("api/v3/device/login")
    suspend fun sendOtp(@Body request: AuthOtpCodeRequest): Result<Unit>

    /** The same call as [sendOtp], under the name the code-input screen uses. */
    @POST("api/v3/device/login")
    suspend fun sendOtpCode(@Body request: AuthOtpCodeRequest): Result<Unit>

    @POST("api/v3/device/confirm")
    suspend fun login(@Body request: AuthLoginRequest): Result<AuthPayload>

    @POST("api/v3/device/logout")
    suspend fun logout(@Body request: LogoutRequest): Result<Unit>

    @POST("api/v3/device/remove-account")
    suspend fun removeAccount(): Result<RemoveAccountResponse>
}
