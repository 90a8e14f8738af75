package api

import app.bankcard2.AddBankTelroLioConfirmRequest
import app.bankcard2.AddBankTelroLioConfirmResponse
import app.card.otp.AddBankTelroLioRequest
import app.card.otp.AddBankTelroLioResponse
import app.data.bankcard.AddBankCardUrlRequest
import app.data.bankcard.AddBankCardUrlResponse
import app.network.model3.VelreRoRequest
import app.network.model3.VelreRoResponse
import bankcard.CheckBankCardRequest
import bankcard.CheckBankCardResponse
import bankcards.BankCardsRequest
import bankcards.BankCardsResponse
import result.Result
import retrofit2.http.Body
import retrofit2.http.POST

/** The user's bank cards: adding one (by form or by the bank's page, confirmed by a code), blocking. */
interface BankCardRestClient {

    @POST("api/v3/bank-card/check")
    suspend fun checkBankCard(@Body request: CheckBankCardRequest): Result<CheckBankCardResponse>

    @POST("api/v3/bank-card/add-url")
    suspend fun addBankCardUrl(@Body request: AddBankCardUrlRequest): Result<AddBankCardUrlResponse>

    @POST("api/v3/bank-card/add")
    suspend fun addBankTelroLio(@Body request: AddBankTelroLioRequest): Result<AddBankTelroLioResponse>

    /** Sends the card's one-time code again: the same call as [addBankTelroLio]. */
    @POST("api/v3/bank-card/add")
    suspend fun sendOtp(@Body request: AddBankTelroLioRequest): Result<AddBankTelroLioResponse>

    /** Confirms the card sent by [addBankTelroLio] with the code sent to the phone (the path is guessed). */
    @POST("api/v3/bank-card/confirm")
    suspend fun confirmOtp(@Body request: AddBankTelroLioConfirmRequest): Result<AddBankTelroLioConfirmResponse>

    /** The stored bank cards' balances (the path is not in the tree; the card sync asks it). */
    @POST("api/v3/bank-card/balances")
    suspend fun getBankCards(@Body request: BankCardsRequest): Result<BankCardsResponse>

    @POST("api/v3/bank-card/block")
    suspend fun velreRo(@Body request: VelreRoRequest): Result<VelreRoResponse>
}
