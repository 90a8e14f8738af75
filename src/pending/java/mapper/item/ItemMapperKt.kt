package mapper.item

import app.feedback3.FeedStoreResponse
import app.model4.StoreRenderer
import mapping.StateSource

val FeedStoreResponse.item get() = object : StateSource {
    override fun compute() = StoreRenderer(
        id = id,
        projectId = projectId,
        title = title,
    )
}
