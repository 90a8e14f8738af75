package app.injection

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Default implementation of [Settings] interface.
 * Delegates to the store created by the store factory; its state is the executor's last
 * [StoreState], which the outer router and node read.
 *
 */
internal class IntentStoreImpl (
    executor: StoreExecutor,
    storeFactory: StoreFactory,
) : Settings, Store<StoreIntent, StoreState, Any> by
storeFactory.create<StoreIntent, Nothing, StoreState, StoreState, Any>(
    name = "stores_store",
    initialState = StoreState.Idle,
    executorFactory = { executor },
    reducer = { msg: StoreState -> msg },
)
{
    private companion object MARKER
}
