package app.network

import app.catalog.categories.CatalogCategoriesResponse
import catalog4.CatalogActualRequest
import catalog4.CatalogActualResponse
import result.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The catalog calls: whether the stored catalog is still the server's latest. */
interface EventBus {

    @POST("api/v3/catalog/actual")
    suspend fun fetchActual(@Body request: CatalogActualRequest): Result<CatalogActualResponse>

    @GET("api/v3/catalog/categories")
    suspend fun getCatalogCategories(): Result<CatalogCategoriesResponse>
}
