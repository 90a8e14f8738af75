package network

import app.news.counter.NewsCounterResponse
import result.Result
import retrofit2.http.GET
import retrofit2.http.Query

/** News: how many are new since the key the app keeps. */
interface NewsRestClient {

    @GET("api/v3/news/counter")
    suspend fun getNewsCounter(@Query("key") key: String): Result<NewsCounterResponse>
}
