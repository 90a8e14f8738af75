/*
 * Replaces any User-Agent header with one built from the given parameters and fixed tags. For
 * example, {a=1, b=2} gives "StoreClient (a:1; b:2); fast-otp;fast-registration". Pairs follow the
 * map's iteration order.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(private val userAgentParams: Map<*, *>) : Interceptor {
    private val appTags: Array<String> = arrayOf("fast-otp", "fast-registration")

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest =
            originalRequest
                .newBuilder()
                .header(
                    "User-Agent",
                    "StoreClient (" +
                        "${userAgentParams.map { "${it.key}:${it.value}" }.joinToString("; ")}" +
                        "); ${appTags.joinToString(";")}",
                ).build()
        return chain.proceed(newRequest)
    }
}
