package api

import app.profile.ProfileResponse
import card.loyalty.GetLoyalCardsBalancesRequest
import card.loyalty.MainGetLoyalCardsResponse
import norvitec.history.NorviTecHistoryDetailsRequest
import norvitec.history.NorviTecHistoryDetailsResponse
import norvitec.history.NorviTecHistoryRequest
import norvitec.history.NorviTecHistoryResponse
import result.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The signed-in user's loyalty cards: profile with its cards, balances and history. */
internal interface NorviTecRestClient {

    @GET("api/v3/card/main/profile")
    suspend fun getProfile(): Result<ProfileResponse>

    @POST("api/v3/card/loyal/balances")
    suspend fun getLoyalCardsBalances(@Body request: GetLoyalCardsBalancesRequest): Result<MainGetLoyalCardsResponse>

    @POST("api/v3/card/loyal/history")
    suspend fun fetchHistory(@Body request: NorviTecHistoryRequest): Result<NorviTecHistoryResponse>

    @POST("api/v3/card/loyal/history/details")
    suspend fun getHistoryDetails(@Body request: NorviTecHistoryDetailsRequest): Result<NorviTecHistoryDetailsResponse>
}
