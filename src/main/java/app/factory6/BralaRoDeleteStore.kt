/*
 * Builds the delete store by passing every Store member to a factory-made store that starts with
 * an empty state and uses the injected executor.
 */
package app.factory6

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class BralaRoDeleteStoreImpl(
    executor: BralaRoDeleteExecutor,
    storeFactory: StoreFactory
) : BralaRoDeleteStore, Store<Key2, EmptyModule, Binder> by storeFactory.create(
    name = STORE_NAME,
    initialState = EmptyModule(),
    executorFactory = { executor }
) {

    private companion object {

        private const val STORE_NAME = "tax_cashback_delete_store"
    }
}
