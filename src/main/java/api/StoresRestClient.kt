/*
 * Two names for the same GET of the chain's stores, for callers using either.
 */
package api

import result.Result
import retrofit2.http.GET
import stores.StoresResponse

/** The chain's stores. */
interface StoresRestClient {

    @GET("api/v3/stores")
    suspend fun getStores(): Result<StoresResponse>

    @GET("api/v3/stores")
    suspend fun fetchStores(): Result<StoresResponse>
}
