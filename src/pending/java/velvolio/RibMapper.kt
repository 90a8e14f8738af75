/*
 * Adapts a store entry into a `StateSource<Item>`; each `get()` builds a fresh `Item` from the
 * entry's id, title and description as they are at call time.
 */
package velvolio

import items.Item
import state.StateSource
import store.review.StoreExecutor

fun StoreExecutor.Entry.toItem() =
    object : StateSource<Item> {

        private val holder = this@toItem

        override fun get(): Item =
            holder.let { item ->
                Item(
                    id = item.id(),
                    title = item.title,
                    description = item.description()
                )
            }

    }
