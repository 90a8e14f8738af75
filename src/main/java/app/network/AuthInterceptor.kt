/*
 * Adds a bearer header to each request and recovers from 401 responses by calling the refresh
 * endpoint, saving the new credentials and retrying. The bearer value comes from getUserId. The
 * refresh call sends the value from getToken as refresh_token. saveCredentials then receives the
 * response's access_token first and its refresh_token second. Other failure codes go through
 * handleStatusCode, where a 400 clears the session. A lock serialises refreshes, so threads that
 * hit 401 together refresh once; the later ones see the changed id and only retry.
 */
package app.network

import app.error.HttpStatusException
import app.session.SessionStore
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Response

class AuthInterceptor(
    private val authManager: SessionStore,
    private val baseUrl: String
) : Interceptor {

    /**
     * Monitor for the synchronized block, so only one thread at a time runs the refresh or the
     * retry that follows it.
     */
    private val lock = Any()

    companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val TOKEN_PREFIX = "Bearer"
        private const val HTTP_OK = 200
        private const val HTTP_BAD_REQUEST = 400
        private const val HTTP_UNAUTHORIZED = 401
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read before the call so it can later be compared with the stored value to tell whether
        // another thread refreshed in the meantime.
        val latestToken = authManager.getUserId()
        var originalRequest = attachToken(chain.request())
        var originalResponse: Response
        try {
            originalResponse = chain.proceed(originalRequest)
        } catch (e: Exception) {
            // An HttpStatusException still has its code passed to handleStatusCode for its effect
            // on the session, but the exception is always rethrown, so any retried response is
            // dropped here.
            when (e) {
                is HttpStatusException -> handleStatusCode(e.code, chain)
            }
            throw e
        }

        // For a failing status other than 401, handleStatusCode may return a replacement response;
        // it returns null for a 400 and for any other code, so the original response is kept.
        if (originalResponse.code != HTTP_UNAUTHORIZED) {
            if (!originalResponse.isSuccessful) {
                val newResponse = handleStatusCode(originalResponse.code, chain)
                if (newResponse != null) {
                    originalResponse = newResponse
                }
            }
            return originalResponse
        }

        // The 401 body is closed before retrying. A fallback response built from it gets a new
        // empty body with the same content type.
        originalResponse.body?.close()

        // Block other 401 responses until we refresh the token
        synchronized(lock) {
            // Example: threads X and Y both get a 401 while holding token T, and X refreshes to
            // T2. Y then finds T2 differs from T and only retries with T2. If the refresh gives
            // null, the 401 is returned.
            if (latestToken == authManager.getUserId()) {
                return refreshAndRetry(chain)
                    ?: originalResponse.newBuilder().body("".toResponseBody(originalResponse.body?.contentType())).build()
            }
            // The token was already refreshed by another request
            return retryWithToken(chain)
        }
    }

    /**
     * Only a 401 yields a response. A 400 clears the session, and any other code returns null.
     */
    private fun handleStatusCode(code: Int, chain: Interceptor.Chain): Response? {
        when (code) {
            HTTP_UNAUTHORIZED -> return refreshAndRetry(chain)
            HTTP_BAD_REQUEST -> clearSession()
        }
        return null
    }

    private fun refreshAndRetry(chain: Interceptor.Chain): Response? {
        val refreshResponse = refreshToken(chain)
        // Bodies of non-200 refresh responses are never read, so they are closed at once.
        if (refreshResponse.code != HTTP_OK) refreshResponse.body?.close()
        when (refreshResponse.code) {
            // The logout request is sent while the current token is still stored, then local state
            // is cleared, and the logout response goes back to the caller.
            HTTP_BAD_REQUEST -> {
                // 400: logout
                val response = logout(chain)
                clearSession()
                return response
            }

            // A 401 from refresh means the refresh token is not accepted, so null is returned.
            HTTP_UNAUTHORIZED -> return null

            // A 200 with a null body skips saving and retries with the stored token. Unparseable
            // JSON, or a missing token field, is reported to Crashlytics and gives null.
            HTTP_OK -> {
                val responseBody = refreshResponse.body
                if (responseBody != null) {
                    val bodyString = responseBody.string()
                    val jsonObject = try {
                        Json.parseToJsonElement(bodyString).jsonObject
                    } catch (e: SerializationException) {
                        Firebase.crashlytics.log(bodyString)
                        Firebase.crashlytics.recordException(e)
                        return null
                    }
                    val newToken = jsonObject[KEY_REFRESH_TOKEN]?.jsonPrimitive?.content
                    val newUserId = jsonObject[KEY_ACCESS_TOKEN]?.jsonPrimitive?.content
                    if (newToken == null || newUserId == null) {
                        Firebase.crashlytics.setCustomKey("response_code", refreshResponse.code)
                        Firebase.crashlytics.recordException(RuntimeException(jsonObject.keys.toString()))
                        return null
                    }

                    authManager.saveCredentials(newUserId, newToken)
                }
                return retryWithToken(chain)
            }
        }
        return null
    }

    private fun clearSession() {
        authManager.saveToken(null)
        authManager.saveUserId(null)
        authManager.clearSession()
        authManager.refreshSession()
    }

    private fun attachToken(request: Request): Request {
        // With no stored id, the request goes out without an Authorization header.
        val userId = authManager.getUserId() ?: return request
        return request.newBuilder()
            .header(HEADER_AUTHORIZATION, "$TOKEN_PREFIX $userId")
            .build()
    }

    /**
     * baseUrl is joined directly to the path, so it must end with a slash, in this method and in
     * refreshToken.
     */
    private fun logout(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .url("${baseUrl}api/v3/device/logout")
                .addHeader(HEADER_AUTHORIZATION, "$TOKEN_PREFIX ${authManager.getUserId()}")
                .build()
        )

    /**
     * POSTs the stored refresh token as JSON with the Authorization header removed. Only the JSON
     * key names, not the token value, are logged to Crashlytics.
     */
    private fun refreshToken(chain: Interceptor.Chain): Response {
        val requestJson = buildJsonObject {
            put(KEY_REFRESH_TOKEN, authManager.getToken())
        }
        Firebase.crashlytics.setCustomKey("is_authorized", authManager.isSessionActive())
        Firebase.crashlytics.log(requestJson.keys.toString())
        return chain.proceed(
            chain.request().newBuilder()
                .url("${baseUrl}api/v3/device/refresh-token")
                .removeHeader(HEADER_AUTHORIZATION)
                .post(requestJson.toString().toRequestBody("application/json".toMediaType()))
                .build()
        )
    }

    /**
     * Reads the stored id again, so the retry uses whatever token this thread or another one saved
     * last.
     */
    private fun retryWithToken(chain: Interceptor.Chain): Response =
        chain.proceed(attachToken(chain.request()))
}
