/*
 * Turns banner results into input events: failures become type-A events and successes become
 * type-B events, each passed to the injected producer. The producer is the only shared dependency,
 * and each call of show leads to at most one produce call.
 */
package app.banner.input

import banner.MessageBannerManager
import app.message2.BannerResult
import app.banner.source.BannerEvents
import app.banner.source.BannerInputProducer

class MessageBannerHandler(
    private val messageBannerInputProducer: BannerInputProducer
): MessageBannerManager {
    /**
     * Copies the failure's message, exception, details and style into the event fields as written;
     * the producer's Boolean is returned, but show discards it.
     */
    private fun forwardTypeA(bannerType: BannerResult.Failure): Boolean {
        return messageBannerInputProducer.produce(
            BannerEvents.BannerEvent.TypeAEvent(
                text = bannerType.message,
                icon = bannerType.exception,
                message = bannerType.details,
                type = bannerType.style
            )
        )
    }

    private fun forwardTypeB(bannerType: BannerResult.Success): Boolean {
        return messageBannerInputProducer.produce(
            BannerEvents.BannerEvent.TypeBEvent(
                text = bannerType.description,
                icon = bannerType.text,
                type = bannerType.style
            )
        )
    }

    /**
     * Any result that is neither Failure nor Success falls to the empty else branch, so no event
     * is produced for it.
     */
    override fun show(messageBanner: BannerResult) {
        when (messageBanner) {
            is BannerResult.Failure -> {
                forwardTypeA(messageBanner)
            }
            is BannerResult.Success -> {
                forwardTypeB(messageBanner)
            }

            else -> {}
        }
    }
}
