package app.error

import java.io.IOException

/** A call that failed with an HTTP status; the auth interceptor reacts to its [code]. */
class HttpStatusException(val code: Int, message: String? = null) : IOException(message ?: "HTTP $code")
