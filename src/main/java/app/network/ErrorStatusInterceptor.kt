/*
 * Turns responses whose JSON body reports an error into responses that carry that error's code.
 * The interceptor passes each request on and then inspects the reply. It reads the body without
 * using it up, so the code after it can still read the same body. The body's own "code" field, if
 * present, overrides the HTTP code. A reply with a "status" of error is rebuilt even when its code
 * stays in the 2xx range.
 */
package app.network

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Interceptor
import okhttp3.Response

internal class ErrorStatusInterceptor(private val json: Json) : Interceptor {
    override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request()).unwrapErrorStatus()

    // Rebuilds the response with the code from the JSON body when it reports an error or a non-2xx code
    private fun Response.unwrapErrorStatus() =
        this.body?.run {
            // Buffers the whole body and reads a clone, so the original source keeps its bytes for
            // whoever consumes the response later.
            val peekBody = source().apply { request(Long.MAX_VALUE) }.buffer.clone()
            val bodyString = peekBody.readString(Charsets.UTF_8)
            val bodyJson =
                runCatching {
                    json.decodeFromString<JsonObject>(bodyString)
                }.getOrNull()
            val status = bodyJson?.get("status")?.jsonPrimitive?.content?.lowercase()
            // Falls back to the HTTP code when "code" is absent or not an integer; e.g. HTTP 200
            // with {"code":401} yields 401.
            val actualCode =
                bodyJson?.get("code")
                    ?.jsonPrimitive
                    ?.intOrNull
                    ?: this@unwrapErrorStatus.code
            val isErrorByStatus = status == "error"
            val isOutOfRange = actualCode !in 200..299
            // A body like {"status":"Error"} with no code is still rebuilt, but keeps code 200,
            // because the status check ignores case.
            if (isErrorByStatus || isOutOfRange) {
                Response
                    .Builder()
                    .code(actualCode)
                    .body(this)
                    .headers(this@unwrapErrorStatus.headers)
                    .message(message)
                    .protocol(this@unwrapErrorStatus.protocol)
                    .request(this@unwrapErrorStatus.request)
                    .build()
            } else {
                this@unwrapErrorStatus
            }
        } ?: this
}
