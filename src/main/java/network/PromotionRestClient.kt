package network

import app.promotion.prize2.GetPromotionPrizeRequest
import app.promotion.prize2.GetPromotionPrizeResponse
import result.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Promotions: taking a promotion's prize (a voucher) for a loyalty card. */
interface PromotionRestClient {

    @POST("api/v3/promotion/prize")
    suspend fun getPromotionPrize(@Body request: GetPromotionPrizeRequest): Result<GetPromotionPrizeResponse>

    @GET("api/v3/promotion/list")
    suspend fun fetchPromotions(): Result<PromotionListResponse>

    @GET("api/v3/promotion/banners")
    suspend fun fetch(): Result<PromotionBannersResponse>
}
