/*
 * Adds a Firebase App Check token header to requests whose URL contains the login path and passes
 * every other request through unchanged. Fetching the token blocks the OkHttp thread with
 * runBlocking. If the fetch fails, an error entry is reported, carrying the phone read from the
 * JSON request body, and the call is then aborted by throwing WrappedIoException.
 */
package app.network

import app.error.WrappedIoException
import com.google.firebase.Firebase
import com.google.firebase.appcheck.appCheck
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.EntryReporter
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * An OkHttp Interceptor that adds Firebase AppCheck token to headers of login requests
 */
class AppCheckInterceptor(
    private val versionName: String
) : Interceptor {

    companion object {
        private const val HEADER_APP_CHECK = "AppCheck"
        private const val LOGIN_ENDPOINT = "/api/v3/device/login"
    }

    /**
     * A substring test on the full URL, so any URL that contains the login path, including ones
     * with a query string, also matches.
     */
    private fun Request.isLoginRequest() =
        setOf(LOGIN_ENDPOINT).any { this.url.toString().contains(it) }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!request.isLoginRequest()) {
            return chain.proceed(request)
        }

        val updatedRequest = try {
            // Passing false to getAppCheckToken lets Firebase return a cached token that is still
            // valid instead of forcing a refresh.
            val appCheckToken = runBlocking {
                Firebase.appCheck
                    .getAppCheckToken(false).await().token
            }

            // Add AppCheck token header to the request
            request.newBuilder()
                .header(HEADER_APP_CHECK, appCheckToken)
                .build()

        } catch (e: Throwable) {
            runBlocking {
                EntryReporter.sendEntry(
                    chain = chain,
                    errorMessages = listOf(e.message ?: "Unknown error"),
                    version = versionName,
                    type = "app_check",
                    phone = request.extractPhone(),
                )
            }
            // The failure is rethrown, so the login request is never sent without the header.
            throw WrappedIoException(
                message = "Failed to retrieve AppCheck token",
                throwable = e
            )
        }

        // Continue with the modified request
        return chain.proceed(updatedRequest)
    }

    /**
     * Copies the body into a buffer and parses it as JSON. A missing body, invalid JSON or no
     * "phone" key yields an empty string.
     */
    private fun Request.extractPhone(): String = try {
        val buffer = Buffer()
        body?.writeTo(buffer)
        val bodyString = buffer.readString(Charsets.UTF_8)
        val keyValue = Json.parseToJsonElement(bodyString).jsonObject
        keyValue["phone"]?.jsonPrimitive?.content ?: ""
    } catch (e: Exception) {
        ""
    }
}
