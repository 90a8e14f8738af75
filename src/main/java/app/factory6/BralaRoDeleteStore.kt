package app.factory6

import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2

/**
 * Same wiring as the review store: empty initial state and the injected executor.
 */
class BralaRoDeleteStoreImpl(
    executor: BralaRoDeleteExecutor,
    storeFactory: g_2
) : BralaRoDeleteStore, e_2<Key2, EmptyModule, Binder> by storeFactory.create(
    name = STORE_NAME,
    initialState = EmptyModule(),
    executorFactory = { executor }
) {

    private companion object {

        private const val STORE_NAME = "tax_cashback_delete_store"
    }
}
