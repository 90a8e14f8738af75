/*
 * Adds client parameters to outgoing requests before they are sent. The interceptor reads values
 * from the injected DialogTexts instance and adds a "uuid" header. For JSON object bodies it also
 * merges fields such as os and version into the body. Requests under /api/v3/ get the language as
 * an "accept-language" header. Other POST requests get it as an upper-cased "lang" body field.
 * Requests that are neither are passed through unchanged.
 */
package app.network

import dialogs.DialogTexts
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

internal class RequestParamsInterceptor(
    private val json: Json,
    private val restParamsManager: DialogTexts,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val updatedRequest = withParams(originalRequest)
        return chain.proceed(updatedRequest)
    }

    // Checks whether the part of the URL after the host starts with the v3 API prefix
    private fun isApiV3(originalRequest: Request): Boolean {
        val urlString = originalRequest.url.toString()
        val afterHost = urlString.substringAfter(originalRequest.url.host)
        return afterHost.startsWith("/api/v3/")
    }

    /**
     * Matches by substring anywhere in the full URL string, query included, so
     * ".../device/login?x=1" counts as auth-free.
     */
    private fun isAuthFree(originalRequest: Request): Boolean =
        originalRequest.url.run {
            listOf(
                "device/login",
                "device/confirm",
                "refresh-token",
                "device/update-fb_token",
                "loyal/registration",
            ).any(toString()::contains)
        }

    /**
     * The v3 check comes first, so a v3 POST gets only the v3 treatment. Non-POST requests outside
     * v3 are left untouched.
     */
    private fun withParams(originalRequest: Request): Request =
        when {
            isApiV3(originalRequest) -> addApiV3Params(originalRequest)
            originalRequest.method == "POST" -> addPostParams(originalRequest)
            else -> originalRequest
        }

    private fun addPostParams(originalRequest: Request): Request {
        // addHeader appends, so a request that already has a "uuid" header ends up with two.
        val requestBuilder =
            originalRequest
                .newBuilder()
                .addHeader("uuid", restParamsManager.title)
        val hasBody = originalRequest.body != null
        if (!hasBody) return requestBuilder.build()
        val bodyMap =
            parseBodyMap(originalRequest.body!!) ?: return requestBuilder.build()
        if (isAuthFree(originalRequest)) {
            bodyMap.putIfMissing("fb_token", JsonPrimitive(restParamsManager.negativeText))
        }
        // The language value is upper-cased here, while the v3 path sends it unchanged in a
        // header.
        val lang = restParamsManager.positiveText.uppercase()
        bodyMap.putIfMissing("lang", JsonPrimitive(lang))
        bodyMap.putIfMissing("os", JsonPrimitive("Android"))
        bodyMap.putIfMissing("version", JsonPrimitive(restParamsManager.message))
        val newBody = buildJsonBody(bodyMap)
        return requestBuilder.method(originalRequest.method, newBody).build()
    }

    private fun MutableMap<String, JsonElement>.putIfMissing(
        key: String,
        value: JsonElement,
    ) {
        // Only a truly absent key counts as missing. A key explicitly set to JSON null maps to
        // JsonNull, which is non-null, so the caller's value wins.
        if (this[key] == null) {
            this[key] = value
        }
    }

    private fun parseBodyMap(body: RequestBody): MutableMap<String, JsonElement>? {
        // Serialises the body into a temporary buffer to get its text. The request's own body
        // object is not read from, and it is replaced later by a rebuilt body.
        val buffer = Buffer().apply { body.writeTo(this) }
        val bodyString = buffer.readUtf8()
        buffer.clear()
        buffer.close()
        // Returns null for invalid JSON or any top-level value other than an object. Callers treat
        // null as "leave the body alone".
        return runCatching {
                json.decodeFromString<JsonObject>(bodyString).toMutableMap()
            }
            .getOrNull()
    }

    private fun buildJsonBody(bodyMap: MutableMap<String, JsonElement>): RequestBody {
        val newBodyObject = JsonObject(bodyMap)
        val newBodyString = newBodyObject.toString()
        // The rebuilt body is always labelled as UTF-8 JSON, whatever content type the original
        // body had.
        return newBodyString.toRequestBody("application/json; charset=UTF-8".toMediaType())
    }

    private fun addApiV3Params(originalRequest: Request): Request {
        val requestBuilder =
            originalRequest
                .newBuilder()
                .addHeader("uuid", restParamsManager.title)
                .addHeader("accept-language", restParamsManager.positiveText)

        // A request without a body, such as a GET, still receives both headers.
        val request = originalRequest.body ?: return requestBuilder.build()
        val bodyMap = parseBodyMap(request) ?: return requestBuilder.build()

        if (isAuthFree(originalRequest)) {
            bodyMap.putIfMissing("fb_token", JsonPrimitive(restParamsManager.negativeText))
        }

        // Unlike the POST path, no "lang" field is added, because the language travels in the
        // accept-language header.
        bodyMap.putIfMissing("os", JsonPrimitive("Android"))
        bodyMap.putIfMissing("version", JsonPrimitive(restParamsManager.message))

        val newBody = buildJsonBody(bodyMap)
        return requestBuilder.method(originalRequest.method, newBody).build()
    }
}
