/*
 * Reads the code and RestError body from a WrappedThrowable, and returns null unless it is a
 * DetailedException.
 */
package network

import app.error.DetailedException
import app.error.WrappedThrowable
import app.network.model.RestError

fun WrappedThrowable.toErrorCode(): Int? = (this as? DetailedException)?.code

internal fun WrappedThrowable.toErrorBody(): RestError? = (this as? DetailedException)?.asErrorBody()
