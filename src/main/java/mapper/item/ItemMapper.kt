/*
 * Wraps a feed store response as a state source building a fresh StoreRenderer on each read.
 */
package mapper.item

import app.feedback3.FeedStoreResponse
import app.model4.StoreRenderer
import state.StateSource

val FeedStoreResponse.item get() = object : StateSource {
    override val state get() = StoreRenderer(
        id = id,
        projectId = projectId,
        title = title,
    )
}
