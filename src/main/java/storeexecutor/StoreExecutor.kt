package storeexecutor

import kotlinx.serialization.Serializable

/** The store review's tags as the server sends them. */
class StoreExecutor {

    @Serializable
    class Item(val id: String, val title: String, val template: String? = null)
}
