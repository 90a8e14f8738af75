/*
 * Maps known failure types to a localized error title used as a banner hint, and returns null for
 * any other exception.
 */
package errors

import app.error.DefaultFailure
import app.error.UnknownFailure
import app.error.WrappedFailure
import app.error.WrappedIoException
import core.resources.ResourceManager
import strings.OtpStrings

fun Exception.toErrorHint(resourceManager: ResourceManager) : String? {
    // WrappedFailure and WrappedIoException share the generic title; the first matching branch
    // wins if these types overlap.
    return when(this) {
        is WrappedFailure -> {
            resourceManager.getString(OtpStrings.genericErrorTitle)
        }
        is DefaultFailure -> {
            resourceManager.getString(OtpStrings.defaultErrorTitle)
        }
        is UnknownFailure -> {
            resourceManager.getString(OtpStrings.unknownErrorTitle)
        }
        is WrappedIoException -> {
            resourceManager.getString(OtpStrings.genericErrorTitle)
        }
        else -> null
    }
}
