package app.error

/**
 * Base class for wrapping throwables while keeping the original throwable as [cause].
 */
open class WrappedThrowable(override val cause: Throwable? = null) : Exception(cause)
