package mapper.item

import app.feedback3.FeedProjectResponse
import app.model4.ProjectRenderer
import app.model4.StoreRenderer
import mapping.StateSource

fun FeedProjectResponse.item(
    stores: List<StoreRenderer>
) = object : StateSource {
    override fun compute() = ProjectRenderer(
        id = id,
        title = title,
        isMarket = stores.any { it.projectId == id },
        excludeFeedTypes = excludeForFeedTypes,
    )
}
