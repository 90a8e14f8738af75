package app.messagebanner2

import feedback.banner.MessageBanner

/** What the message banner executor tells its reducer: show a banner, or hide the one with the id. */
sealed interface BannerMessage {
    data class Show(val message: MessageBanner) : BannerMessage

    data class Hide(val messageId: String) : BannerMessage
}
