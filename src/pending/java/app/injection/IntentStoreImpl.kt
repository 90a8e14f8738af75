package app.injection

import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2

/**
 * Default implementation of [StoresStore] interface.
 * Delegates to the store created by the store factory.
 *
 */
internal class IntentStoreImpl (
    executor: StoreExecutor,
    storeFactory: g_2,
) : StoresStore, e_2<StoreIntent, StoreViewState, Nothing> by
storeFactory.a(
    name = "stores_store",
    initialState = StoreViewState(),
    executorFactory = { executor },
)
{
    private companion object MARKER
}
