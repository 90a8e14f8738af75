package app.bind

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow

/** Flows of a store for bindings. */
object BindingHelper {
    /** The labels the store publishes, as a flow. */
    fun <L : Any> stateFlow(store: Store<*, *, L>): Flow<L> = store.labels
}
