/*
 * Maps a feed project response to a state source whose ProjectRenderer sets hasMarket when any
 * given store shares this project's id.
 */
package mapper.item

import app.feedback3.FeedProjectResponse
import app.model4.ProjectRenderer
import app.model4.StoreRenderer
import state.StateSource

fun FeedProjectResponse.item(
    stores: List<StoreRenderer>
) = object : StateSource {
    // Built anew on each read, rescanning stores every time.
    override val state get() = ProjectRenderer(
        id = id,
        title = title,
        hasMarket = stores.any { it.projectId == id },
        excludeFeedTypes = excludeForFeedTypes,
    )
}
