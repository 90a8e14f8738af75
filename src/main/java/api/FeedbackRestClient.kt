package api

import app.feedback.model.SendFeedResponse
import app.feedback4.FeedbackDetailsResponse
import app.feedback4.FeedbacksResponse
import feedback.read.model.ReadFeedbackResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import result.Result
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** The user's feedback threads: pages of them, one thread, marking one read, and a new one. */
interface FeedbackRestClient {

    @GET("api/v3/feedback")
    suspend fun fetchFeedbacks(@Query("page") page: Int): Result<FeedbacksResponse>

    @GET("api/v3/feedback/{id}")
    suspend fun getFeedbackDetails(@Path("id") id: Int): Result<FeedbackDetailsResponse>

    @POST("api/v3/feedback/{id}/read")
    suspend fun readFeedback(@Path("id") id: Int): Result<ReadFeedbackResponse>

    /** A new feedback thread from the contact form, with its photos as parts image1, image2, ... */
    @Multipart
    @POST("api/v3/feedback")
    suspend fun sendFeedback(
        @Part("phone") phoneNumber: RequestBody,
        @Part("name") name: RequestBody,
        @Part("surname") surname: RequestBody,
        @Part("email") email: RequestBody,
        @Part("message") message: RequestBody,
        @Part("feed_type") feedType: RequestBody,
        @Part("project") project: RequestBody,
        @Part("category") category: RequestBody?,
        @Part("note") note: RequestBody?,
        @Part("lang") lang: RequestBody,
        @Part attach: List<MultipartBody.Part>,
    ): Result<SendFeedResponse>
}
