package network

import app.news.NewsDetailsResponse
import app.news.counter.NewsCounterResponse
import news2.NewsPaginationList
import result.Result
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** News: how many are new since the key the app keeps, the list, a page at a time, and one news. */
interface NewsRestClient {

    @GET("api/v3/news/counter")
    suspend fun getNewsCounter(@Query("key") key: String): Result<NewsCounterResponse>

    @GET("api/v3/news")
    suspend fun fetchNews(@Query("page") page: Int): Result<NewsPaginationList>

    @GET("api/v3/news/{id}")
    suspend fun getNews(@Path("id") id: String): Result<NewsDetailsResponse>
}
