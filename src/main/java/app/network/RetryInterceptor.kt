/*
 * Retries failed device/refresh-token calls with exponential backoff. Every other request is
 * proceeded once, and its response or IOException goes straight back to the caller. Refresh calls
 * are retried both on non-2xx responses and on IOExceptions. The calling thread sleeps between
 * attempts.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.math.pow

internal class RetryInterceptor(
    private val maxRetries: Int,
    private val initialDelayMs: Long,
    private val backoffFactor: Double,
    private val maxDelayMs: Long,
) : Interceptor {
    @Suppress("ThrowableNotThrown")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        var ex: IOException? = null

        // Runs at most maxRetries + 1 attempts; with maxRetries = 3 that is four calls.
        for (attempt in 0..maxRetries) {
            try {
                // Closes the body of the previous failed response before retrying, so its
                // connection is not leaked.
                response?.body?.close()
                response = chain.proceed(request)
                ex = null

                if (response.isSuccessful || !request.isRefreshTokenRequest()) {
                    return response
                }
            } catch (exception: IOException) {
                ex = exception
                // On the last attempt the IOException is rethrown here, so the loop only ends
                // normally after a non-success response.
                if (!request.isRefreshTokenRequest() || attempt >= maxRetries) {
                    throw exception
                }
            }

            if (attempt < maxRetries) {
                Thread.sleep(calculateDelay(attempt))
            }
        }

        ex?.let { throw it }
        // Reached only when every refresh attempt returned a non-2xx response, which is then
        // returned as-is.
        return response!!
    }

    private fun calculateDelay(attempt: Int): Long {
        // initialDelayMs · backoffFactor^attempt, capped at maxDelayMs; e.g. 1000 · 2^4 = 16000
        // becomes 10000.
        val calculatedDelay = initialDelayMs * backoffFactor.pow(attempt)
        return minOf(calculatedDelay.toLong(), maxDelayMs)
    }

    private fun Request.isRefreshTokenRequest(): Boolean = url.toString().contains("device/refresh-token")
}
