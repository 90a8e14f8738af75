package app.network

import app.catalog.categories.CatalogCategoriesResponse
import app.catalog.special.CatalogSpecialResponse
import catalog4.CatalogActualRequest
import catalog4.CatalogActualResponse
import app.plates.PlatesResponse
import app.catalog6.CatalogStoriesResponse
import catalog5.CatalogMainResponse
import result.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The catalog calls: whether the stored catalog is still the server's latest, a catalog banner's
 * special page, and the home's
 * catalog dashboard (its categories with their products, and the dashboard's plates).
 */
interface EventBus {

    @POST("api/v3/catalog/actual")
    suspend fun fetchActual(@Body request: CatalogActualRequest): Result<CatalogActualResponse>

    @GET("api/v3/catalog/categories")
    suspend fun getCatalogCategories(): Result<CatalogCategoriesResponse>

    @GET("api/v3/catalog/main")
    suspend fun getCatalog(): Result<CatalogMainResponse>

    @GET("api/v3/catalog/plates")
    suspend fun getDashboardItems(): Result<PlatesResponse>

    /** The special catalog page of a catalog banner (the path is not in the tree; the stand-in serves it). */
    @GET("api/v3/catalog/special/{id}")
    suspend fun getCatalogSpecial(@Path("id") id: Int): Result<CatalogSpecialResponse>

    /** The catalog main tab's stories (the path is not in the tree; the stand-in serves it). */
    @GET("api/v3/catalog/stories")
    suspend fun fetchStories(): Result<CatalogStoriesResponse>
}
