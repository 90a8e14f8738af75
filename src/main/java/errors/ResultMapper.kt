/*
 * Wraps a banner event as a state source whose state is a failure or success message, built again
 * on each read.
 */
package errors

import app.messagebanner2.Message
import app.banner.source.BannerEvents
import core.resources.ResourceManager
import state.StateSource

fun BannerEvents.BannerEvent.toPresentable(resourceManager: ResourceManager) : StateSource {
    val event = this
    return object : StateSource {
        override val state: Message? get() {
            return when (event) {
                is BannerEvents.BannerEvent.TypeAEvent -> {
                    // The message falls back from the icon's error message to the event text; if
                    // both are null, state is null.
                    val message = event.icon?.toErrorMessage(resourceManager) ?: event.text ?: return null
                    val hint = event.icon?.toErrorHint(resourceManager) ?: event.message
                    Message.ShowFailureMessage(message, title = hint, style = event.type)
                }
                is BannerEvents.BannerEvent.TypeBEvent -> {
                    Message.ShowSucceededMessage(event.text, title = event.icon, style = event.type)
                }
            }
        }
    }
}
