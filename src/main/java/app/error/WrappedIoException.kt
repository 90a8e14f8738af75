package app.error

import java.io.IOException

/**
 * Wraps any throwable into an [IOException] while preserving the original as the cause.
 */
class WrappedIoException(message: String, throwable: Throwable?) : IOException(message, throwable)
