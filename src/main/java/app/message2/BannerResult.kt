/*
 * Models a banner outcome as either Success, with a description and optional text and style, or
 * Failure, with an error and an optional style.
 */
package app.message2

sealed interface BannerResult {

    class Success(
        val description: String,
        val text: String? = null,
        val style: MessageBannerStyle? = null
    ) : BannerResult

    /**
     * The private constructor keeps message and exception apart: the public constructors fill one
     * and leave the other null.
     */
    class Failure private constructor(
        val message: String?,
        val exception: Exception?,
        val details: String?,
        val style: MessageBannerStyle?,
    ) : BannerResult {

        constructor(message: String?, details: String? = null, style: MessageBannerStyle? = null) :
                this(message, null, details, style)

        constructor(exception: Exception?, style: MessageBannerStyle? = null) :
                this(null, exception, null, style)
    }
}
