/*
 * Delegates to OkHttp's HttpLoggingInterceptor, logging full request and response bodies when the
 * flag is set and nothing otherwise. The level is fixed at construction.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class LoggingInterceptor(httpBodyEnabled: Boolean) : Interceptor {

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = if (httpBodyEnabled) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        loggingInterceptor.intercept(chain)
}
