/*
 * Exposes a feed type response as a state source that builds a FeedTypeRenderer.
 */
package mapper.item

import app.feedback3.FeedTypeResponse
import app.model4.FeedTypeRenderer
import state.StateSource

val FeedTypeResponse.item get() = object : StateSource {
    override val state get() = FeedTypeRenderer(id, title, behavior)
}
