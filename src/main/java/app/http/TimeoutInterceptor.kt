/*
 * Serves as an OkHttp Call.Factory, so every request passes through newCall. Requests whose
 * Invocation method carries any of the read, connect or write timeout annotations get a client
 * derived from the shared one, with only those timeouts replaced. All other requests use the
 * shared client unchanged. Because the client comes from newBuilder, it shares the original
 * client's connection pool and dispatcher.
 */
package app.http

import app.annotation.ConnectTimeout
import app.annotation.ReadTimeout
import app.annotation.WriteTimeout
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.Call
import okhttp3.OkHttpClient

// Creates calls with a client adjusted to the timeout annotations of the invoked method
class TimeoutInterceptor(private val client: OkHttpClient) : Call.Factory {
    /**
     * Each TimeUnit maps to itself, so the result always equals the input. No current constant
     * reaches the else branch.
     */
    private fun toTimeUnit(unit: TimeUnit): TimeUnit {
        return when (unit) {
            TimeUnit.NANOSECONDS -> TimeUnit.NANOSECONDS
            TimeUnit.MICROSECONDS -> TimeUnit.MICROSECONDS
            TimeUnit.MILLISECONDS -> TimeUnit.MILLISECONDS
            TimeUnit.SECONDS -> TimeUnit.SECONDS
            TimeUnit.MINUTES -> TimeUnit.MINUTES
            TimeUnit.HOURS -> TimeUnit.HOURS
            TimeUnit.DAYS -> TimeUnit.DAYS
            else -> throw IllegalArgumentException("Unsupported TimeUnit: $unit")
        }
    }

    override fun newCall(request: Request): Call {
        // The Invocation tag carries the invoked method. Untagged requests go straight to the shared
        // client.
        val annotation = request.tag(retrofit2.Invocation::class.java)
        if (annotation == null) {
            return client.newCall(request)
        }
        // The annotations are read by reflection on every request. A method without a given
        // annotation yields null for it.
        val readTimeoutAnnotation = annotation.method().getAnnotation(ReadTimeout::class.java)
        val connectTimeoutAnnotation = annotation.method().getAnnotation(ConnectTimeout::class.java)
        val writeTimeoutAnnotation = annotation.method().getAnnotation(WriteTimeout::class.java)
        if (readTimeoutAnnotation == null && connectTimeoutAnnotation == null && writeTimeoutAnnotation == null) {
            return client.newCall(request)
        }
        val builder = client.newBuilder()
        // Timeouts without an annotation keep the shared client's values. For example, an
        // annotation with timeout 30 and unit SECONDS only on ReadTimeout gives a 30-second read
        // timeout, with the original connect and write timeouts.
        if (readTimeoutAnnotation != null) builder.readTimeout(readTimeoutAnnotation.timeout.toLong(), toTimeUnit(readTimeoutAnnotation.unit))
        if (connectTimeoutAnnotation != null) builder.connectTimeout(connectTimeoutAnnotation.timeout.toLong(), toTimeUnit(connectTimeoutAnnotation.unit))
        if (writeTimeoutAnnotation != null) builder.writeTimeout(writeTimeoutAnnotation.timeout.toLong(), toTimeUnit(writeTimeoutAnnotation.unit))
        // A new client is built for every annotated request, and the shared client itself is never
        // modified.
        val clientWithTimeout = builder.build()
        return clientWithTimeout.newCall(request)
    }
}
