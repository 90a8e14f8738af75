package app.network

import result.Result
import retrofit2.http.Body
import retrofit2.http.POST
import uz.korzinka.go.data.network.rest.korzinka.model.push.PushTokenUpdateRequest

/**
 * Retrofit interface of the Plugin calls, which the activity graph provides: the device's push
 * token. (The server path is not in the tree; `api/v3/device/push-token` is the one the backend
 * stand-in serves.)
 */
interface PluginRestClient {

    @POST("api/v3/device/push-token")
    suspend fun updatePushToken(@Body request: PushTokenUpdateRequest): Result<Unit>
}
