package api

import app.feedback4.FeedbackDetailsResponse
import app.feedback4.FeedbacksResponse
import feedback.read.model.ReadFeedbackResponse
import result.Result
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The user's feedback threads: pages of them, one thread, and marking one read. */
interface FeedbackRestClient {

    @GET("api/v3/feedback")
    suspend fun fetchFeedbacks(@Query("page") page: Int): Result<FeedbacksResponse>

    @GET("api/v3/feedback/{id}")
    suspend fun getFeedbackDetails(@Path("id") id: Int): Result<FeedbackDetailsResponse>

    @POST("api/v3/feedback/{id}/read")
    suspend fun readFeedback(@Path("id") id: Int): Result<ReadFeedbackResponse>
}
