package network

import result.Result
import retrofit2.http.Body
import retrofit2.http.POST
import store.review.StoreRankRequest
import store.review.StoreReviewReceiptResponse
import store.review.StoreReviewRequest

/** Rating a store visit: the receipt's check, the card, stars, a comment and chosen tags. */
interface StoreReviewRestClient {

    @POST("api/v3/store/review")
    suspend fun sendStoreRank(@Body request: StoreRankRequest): Result<Unit>

    @POST("api/v3/store/review/receipt")
    suspend fun getReceipt(@Body request: StoreReviewRequest): Result<StoreReviewReceiptResponse>
}
