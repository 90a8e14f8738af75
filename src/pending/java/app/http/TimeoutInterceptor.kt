package app.http

import app.annotation.ConnectTimeout
import app.annotation.ReadTimeout
import app.annotation.WriteTimeout
import java.util.concurrent.TimeUnit
import x8.B_2
import x8.e_2
import x8.z_2
import Z7.d_2

// Creates calls with a client adjusted to the timeout annotations of the invoked method
class TimeoutInterceptor(private val client: z_2) : e_2.a_2 {
    private fun toTimeUnit(unit: d_2): TimeUnit {
        return when (unit) {
            d_2.NANOSECONDS -> TimeUnit.NANOSECONDS
            d_2.MICROSECONDS -> TimeUnit.MICROSECONDS
            d_2.MILLISECONDS -> TimeUnit.MILLISECONDS
            d_2.SECONDS -> TimeUnit.SECONDS
            d_2.MINUTES -> TimeUnit.MINUTES
            d_2.HOURS -> TimeUnit.HOURS
            d_2.DAYS -> TimeUnit.DAYS
            else -> throw IllegalArgumentException("Unsupported DurationUnit: $unit")
        }
    }

    override fun a(request: B_2): e_2 {
        // The Q8.t_2 tag carries the invoked method. Untagged requests go straight to the shared
        // client.
        val annotation = request.i(Q8.t_2::class.java)
        if (annotation == null) {
            return client.a(request)
        }
        val readTimeoutAnnotation = annotation.a().getAnnotation(ReadTimeout::class.java)
        val connectTimeoutAnnotation = annotation.a().getAnnotation(ConnectTimeout::class.java)
        val writeTimeoutAnnotation = annotation.a().getAnnotation(WriteTimeout::class.java)
        // Methods without timeout annotations skip building a new client.
        if (readTimeoutAnnotation == null && connectTimeoutAnnotation == null && writeTimeoutAnnotation == null) {
            return client.a(request)
        }
        // Only the annotated timeouts are overridden. The rest keep the values the builder takes
        // from the base client.
        val builder = client.D()
        if (readTimeoutAnnotation != null) builder.J(readTimeoutAnnotation.timeout, toTimeUnit(readTimeoutAnnotation.unit))
        if (connectTimeoutAnnotation != null) builder.d(connectTimeoutAnnotation.timeout, toTimeUnit(connectTimeoutAnnotation.unit))
        if (writeTimeoutAnnotation != null) builder.L(writeTimeoutAnnotation.timeout, toTimeUnit(writeTimeoutAnnotation.unit))
        // A new client is built for each annotated request, and the shared client stays unchanged.
        val clientWithTimeout = builder.b()
        return clientWithTimeout.a(request)
    }
}
