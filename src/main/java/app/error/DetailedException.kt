package app.error

import screens.ScreenContract

/**
 * Exception that carries an error detail and a code alongside the message and the cause.
 */
open class DetailedException(
    val detail: ScreenContract?,
    val code: Int,
    override val message:String,
    override val cause: Throwable?,
) : WrappedThrowable(cause)
