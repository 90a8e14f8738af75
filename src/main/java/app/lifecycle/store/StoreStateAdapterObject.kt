package app.lifecycle.store

import com.arkivanov.mvikotlin.core.store.Store
import router.Router

/** The presenters' way of asking for a store's state as a [Router] (see [toStateKeeper]). */
object StoreStateAdapter {
    fun toStateKeeper(store: Store<*, Any, *>): Router = store.toStateKeeper()
}
