/*
 * Turns a known failure into a user-facing error message, taken from the response body, the cause
 * or localized strings, and returns null for other exceptions.
 */
package errors

import app.error.DefaultFailure
import app.error.DetailedException
import app.error.ThrowableFailure
import app.error.UnknownFailure
import app.error.WrappedFailure
import app.error.WrappedIoException
import core.resources.ResourceManager
import strings.OtpStrings
import network.toErrorBody

fun Exception.toErrorMessage(resourceManager: ResourceManager) : String? {
    return when(this) {
        is DetailedException -> {
            // Yields null when toErrorBody returns null or its message is null.
            this.toErrorBody()?.message
        }
        is DefaultFailure -> {
                resourceManager.getString(OtpStrings.defaultErrorMessage)
        }
        is UnknownFailure -> {
            "${resourceManager.getString(OtpStrings.genericErrorTitle)} ${resourceManager.getString(OtpStrings.genericErrorMessage)}"
        }
        is ThrowableFailure -> {
            // Uses the cause's message, so a missing cause or a missing message gives null.
            this.cause?.message
        }
        is WrappedFailure -> {
            resourceManager.getString(OtpStrings.genericErrorMessage)
        }
        is WrappedIoException -> {
            resourceManager.getString(OtpStrings.ioErrorMessage)
        }
        else -> null
    }
}
