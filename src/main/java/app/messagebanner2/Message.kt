/*
 * Defines the closed set of banner commands: two visible messages carrying text, an optional title
 * and a style, and a dismissal that names a message only by its id.
 */
package app.messagebanner2

import app.message2.MessageBannerStyle

sealed interface Message {
    val messageId: String

    sealed interface VisibleMessage : Message

    /**
     * Without an explicit id, the id is the creation time in epoch milliseconds, as a string.
     */
    data class ShowSucceededMessage(
        val message: String,
        override val messageId: String = System.currentTimeMillis().toString(),
        val title: String?,
        val style: MessageBannerStyle?,
    ) : VisibleMessage

    data class ShowFailureMessage(
        val message: String,
        override val messageId: String = System.currentTimeMillis().toString(),
        val title: String?,
        val style: MessageBannerStyle?,
    ) : VisibleMessage

    data class DismissMessage(
        override val messageId: String,
    ) : Message
}
