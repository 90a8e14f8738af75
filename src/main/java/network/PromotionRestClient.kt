package network

import app.promotion.prize2.GetPromotionPrizeRequest
import app.promotion.prize2.GetPromotionPrizeResponse
import app.promotion5.GetPromotionDetailsRequest
import app.promotion5.GetPromotionDetailsResponse
import lottery2.GetLanreNoAttemptRequest
import lottery2.GetLanreNoAttemptResponse
import lottery2.LotteryFetchRequest
import lottery2.LotteryFetchResponse
import promotion.PromotionRequest
import promotion.activity.GetActivityChancesRequest
import promotion.activity.GetActivityChancesResponse
import promotion.activity.GetActivityDataResponse
import promotion.activity.GetActivityLotteryAttemptRequest
import promotion.activity.GetActivityRequest
import promotion.activity.ParticipateActivityRequest
import result.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Promotions: the list, one promotion's details, taking a promotion's prize (a voucher) for a loyalty card, an activity's details for a card and taking part in it, the lottery attempts of a promotion or of an activity's card, a promotion's or an activity's lottery for a card and an attempt at it. */
interface PromotionRestClient {

    @POST("api/v3/promotion/prize")
    suspend fun getPromotionPrize(@Body request: GetPromotionPrizeRequest): Result<GetPromotionPrizeResponse>

    @POST("api/v3/promotion/details")
    suspend fun getPromotionDetails(@Body request: GetPromotionDetailsRequest): Result<GetPromotionDetailsResponse>

    @GET("api/v3/promotion/list")
    suspend fun fetchPromotions(): Result<PromotionListResponse>

    @GET("api/v3/promotion/banners")
    suspend fun fetch(): Result<PromotionBannersResponse>

    @POST("api/v3/promotion/lottery")
    suspend fun getLanreNo(@Body request: LotteryFetchRequest): Result<LotteryFetchResponse>

    @POST("api/v3/promotion/lottery/attempt")
    suspend fun getLotteryAttempt(@Body request: GetLanreNoAttemptRequest): Result<GetLanreNoAttemptResponse>

    @POST("api/v3/promotion/activity/lottery")
    suspend fun getActivityLottery(@Body request: LotteryFetchRequest): Result<LotteryFetchResponse>

    @POST("api/v3/promotion/activity/lottery/attempt")
    suspend fun getActivityLotteryAttempt(@Body request: GetActivityLotteryAttemptRequest): Result<GetLanreNoAttemptResponse>

    @POST("api/v3/promotion/activity")
    suspend fun getActivityData(@Body request: GetActivityRequest): Result<GetActivityDataResponse>

    @POST("api/v3/promotion/activity/participate")
    suspend fun participateActivity(@Body request: ParticipateActivityRequest): Result<Unit>

    @POST("api/v3/promotion/chances")
    suspend fun getPromotions(@Body request: PromotionRequest): Result<GetActivityChancesResponse>

    @POST("api/v3/promotion/activity/chances")
    suspend fun getActivityChances(@Body request: GetActivityChancesRequest): Result<GetActivityChancesResponse>
}
