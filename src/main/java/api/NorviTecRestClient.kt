package api

import aldatia.RecoverNorviTecViaCardNumberRequest
import aldatia.RecoverNorviTecViaCardNumberResponse
import aldatia.RecoverNorviTecViaPhoneNumberRequest
import app.norvitec.birthday.NorviTecUpdateBirthdayRequest
import app.norvitec.birthday.NorviTecUpdateBirthdayResponse
import app.model6.PhoneNumberRequest
import app.profile.ProfileResponse
import cardstatus.ChangeNorviTecStatusConfirmRequest
import cardstatus.ChangeNorviTecStatusConfirmResponse
import cardcreate.CardCreateOtpConfirmRequest
import cardcreate.CardCreateOtpConfirmResponse
import cardcreate.CardCreateOtpResponse
import app.cardregistration.CardRegistrationRequest
import app.cardregistration.CardRegistrationResponse
import app.velmelix.AddNorviTecRequest
import app.velmelix.AddNorviTecResponse
import app.loyalty.CardLookupRequest
import cardphone.ChangePhoneNumberConfirmRequest
import app.cardphone.ChangePhoneWithoutCardRequest
import app.cardphone.ChangePhoneWithoutCardResponse
import card.delete.DeleteNorviTecRequest
import card.loyalty.GetLoyalCardsBalancesRequest
import card.loyalty.MainGetLoyalCardsResponse
import norvitec.history.NorviTecHistoryDetailsRequest
import norvitec.history.NorviTecHistoryDetailsResponse
import norvitec.history.NorviTecHistoryRequest
import network.model.ChangePhoneNumberOtpResponse
import network.model.ChangePhoneNumberWithTelroLioRequest
import norvitec.history.NorviTecHistoryResponse
import otp3.ChangeNorviTecStatusOtpRequest
import otp3.ChangeNorviTecStatusOtpResponse
import app.recovery.confirm.RecoveryByCardConfirmRequest
import app.recovery.confirm.RecoveryByPhoneConfirmRequest
import app.recovery.confirm.RecoveryByPhoneConfirmResponse
import recovery.model.RecoveryByPhoneRequestResponse
import result.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The signed-in user's loyalty cards: profile with its cards, balances and history, the card's
 * phone number (changed after a one-time code sent to the new number) and birthday.
 */
interface NorviTecRestClient {

    @GET("api/v3/card/main/profile")
    suspend fun getProfile(): Result<ProfileResponse>

    /** Adds an existing card by its number and the phone it was issued to. */
    @POST("api/v3/card/loyal/add")
    suspend fun addNorviTec(@Body request: AddNorviTecRequest): Result<AddNorviTecResponse>

    /** Adds another number's card with the code [addNorviTec] sent to that number (path guessed). */
    @POST("api/v3/card/loyal/add/confirm")
    suspend fun lookupCard(@Body request: CardLookupRequest): Result<AddNorviTecResponse>

    @POST("api/v3/card/loyal/balances")
    suspend fun getLoyalCardsBalances(@Body request: GetLoyalCardsBalancesRequest): Result<MainGetLoyalCardsResponse>

    @POST("api/v3/card/loyal/history")
    suspend fun fetchHistory(@Body request: NorviTecHistoryRequest): Result<NorviTecHistoryResponse>

    @POST("api/v3/card/loyal/history/details")
    suspend fun getHistoryDetails(@Body request: NorviTecHistoryDetailsRequest): Result<NorviTecHistoryDetailsResponse>

    @POST("api/v3/card/loyal/phone/otp")
    suspend fun requestOtp(@Body request: ChangePhoneNumberWithTelroLioRequest): Result<ChangePhoneNumberOtpResponse>

    /** The same call as [requestOtp], under the name the phone dialog uses. */
    @POST("api/v3/card/loyal/phone/otp")
    suspend fun sendOtp(@Body request: ChangePhoneNumberWithTelroLioRequest): Result<ChangePhoneNumberOtpResponse>

    @POST("api/v3/card/loyal/phone/confirm")
    suspend fun confirm(@Body request: ChangePhoneNumberConfirmRequest): Result<Unit>

    /** A card and the number it is issued to, found by its holder's personal data (path guessed). */
    @POST("api/v3/card/loyal/phone/without-card")
    suspend fun changePhoneNumberWithoutCard(@Body request: ChangePhoneWithoutCardRequest): Result<ChangePhoneWithoutCardResponse>

    /** A code for blocking or unblocking a card, sent to the account's number (path guessed). */
    @POST("api/v3/card/loyal/status/otp")
    suspend fun sendOtp(@Body request: ChangeNorviTecStatusOtpRequest): Result<ChangeNorviTecStatusOtpResponse>

    /** Blocks or unblocks the card with that code (path guessed). */
    @POST("api/v3/card/loyal/status/confirm")
    suspend fun solneVik(@Body request: ChangeNorviTecStatusConfirmRequest): Result<ChangeNorviTecStatusConfirmResponse>

    /** A new card's phone: sends it a one-time code (the card creation's code input resends it). */
    @POST("api/v3/card/create/otp")
    suspend fun verifyOtp(@Body request: PhoneNumberRequest): Result<CardCreateOtpResponse>

    /** The same call as [verifyOtp], under the name the card creation's phone input uses. */
    @POST("api/v3/card/create/otp")
    suspend fun sendVerification(@Body request: PhoneNumberRequest): Result<CardCreateOtpResponse>

    /** Confirms a new card's phone with the code sent to it. */
    @POST("api/v3/card/create/confirm")
    suspend fun sendOtp(@Body request: CardCreateOtpConfirmRequest): Result<CardCreateOtpConfirmResponse>

    /** Registers the new card with its holder's personal data (path guessed). */
    @POST("api/v3/card/create/registration")
    suspend fun sendCardRegistration(@Body cardRegistrationRequest: CardRegistrationRequest): Result<CardRegistrationResponse>

    @POST("api/v3/card/loyal/birthday")
    suspend fun updateBirthday(@Body request: NorviTecUpdateBirthdayRequest): Result<NorviTecUpdateBirthdayResponse>

    @POST("api/v3/card/loyal/delete")
    suspend fun delete(@Body body: DeleteNorviTecRequest): Result<Unit>

    /**
     * Recovery of a card by its number and its holder's data: a card on the user's own number comes
     * back with its token; otherwise a code goes to the card's number (path guessed).
     */
    @POST("api/v3/card/recovery/card")
    suspend fun recoverCard(@Body request: RecoverNorviTecViaCardNumberRequest): Result<RecoverNorviTecViaCardNumberResponse>

    /** Recovery of the cards on a phone number by their holder's data: sends that number a code (path guessed). */
    @POST("api/v3/card/recovery/phone")
    suspend fun recoverNorviTec(@Body request: RecoverNorviTecViaPhoneNumberRequest): Result<RecoveryByPhoneRequestResponse>

    /** Confirms a card's recovery with its code; answers the card with its token (path guessed). */
    @POST("api/v3/card/recovery/card/confirm")
    suspend fun confirmRecoveryByCard(@Body request: RecoveryByCardConfirmRequest): Result<RecoverNorviTecViaCardNumberResponse>

    /** The same call as [confirmRecoveryByCard], under the name the recovery's card selection uses. */
    @POST("api/v3/card/recovery/card/confirm")
    suspend fun confirmCard(@Body request: RecoveryByCardConfirmRequest): Result<RecoverNorviTecViaCardNumberResponse>

    /** Confirms recovery by phone with the code sent to it; answers the holder's cards there, each with its own code (path guessed). */
    @POST("api/v3/card/recovery/phone/confirm")
    suspend fun confirmRecoveryByPhone(@Body request: RecoveryByPhoneConfirmRequest): Result<RecoveryByPhoneConfirmResponse>
}
