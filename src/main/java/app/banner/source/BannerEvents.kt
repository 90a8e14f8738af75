package app.banner.source

import app.message2.MessageBannerStyle

/** What the message banner is asked to show. */
object BannerEvents {
    sealed interface BannerEvent {
        /** An error: its text, or the exception it came from, with optional details. */
        class TypeAEvent(
            val text: String?,
            val icon: Exception?,
            val message: String?,
            val type: MessageBannerStyle?,
        ) : BannerEvent

        /** A notice: its text and an optional second line. */
        class TypeBEvent(
            val text: String,
            val icon: String?,
            val type: MessageBannerStyle?,
        ) : BannerEvent
    }
}
