/*
 * Registers a RetryInterceptor on the builder; with the defaults, a refresh call makes up to four
 * attempts with 1000, 2000 and 4000 ms pauses.
 */
package app.network

import okhttp3.OkHttpClient

internal fun OkHttpClient.Builder.addRetryInterceptor(
    maxRetries: Int = 3,
    initialDelayMs: Long = 1000L,
    backoffFactor: Double = 2.0,
    maxDelayMs: Long = 10000L,
) = addInterceptor(
    RetryInterceptor(
        maxRetries = maxRetries,
        initialDelayMs = initialDelayMs,
        backoffFactor = backoffFactor,
        maxDelayMs = maxDelayMs,
    ),
)
