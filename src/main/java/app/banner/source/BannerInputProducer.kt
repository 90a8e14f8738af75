package app.banner.source

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One per activity graph: the handlers put banner events in, the message banner's graph takes them
 * out in order. When the banner is not reading, the oldest waiting events are dropped.
 */
class BannerInputProducer {
    private val channel = Channel<BannerEvents.BannerEvent>(capacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val events: Flow<BannerEvents.BannerEvent> = channel.receiveAsFlow()

    fun produce(event: BannerEvents.BannerEvent): Boolean = channel.trySend(event).isSuccess
}
