package errors

import app.messagebanner2.Message
import banner.BannerEvents
import core.resources.ResourceManager
import state.StateSource

fun BannerEvents.BannerEvent.toPresentable(resourceManager: ResourceManager) : StateSource<Message?> {
    val event = this
    return object : StateSource<Message?> {
        override fun get(): Message? {
            return when (event) {
                is BannerEvents.BannerEvent.FailureEvent -> {
                    // Exception text wins over event.message. When neither yields text, get()
                    // returns null and no failure banner is produced.
                    val message = event.exception?.toErrorMessage(resourceManager) ?: event.message ?: return null
                    // The hint from the exception wins, and event.title is used only when that
                    // hint is null.
                    val hint = event.exception?.toErrorHint(resourceManager) ?: event.title
                    Message.ShowFailureMessage(message, title = hint, style = event.style)
                }
                is BannerEvents.BannerEvent.SucceededEvent -> {
                    Message.ShowSucceededMessage(event.message, title = event.title, style = event.style)
                }
            }
        }
    }
}
