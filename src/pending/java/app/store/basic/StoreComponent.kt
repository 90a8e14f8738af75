package app.store.basic

import deletecard.DeleteBrariRaExecutor
import deletecard.DeleteBrariRaStore
import deletecard.DeleteBrariRaStoreImpl
import app.lifecycle.store.getOrCreate
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

object StoreComponent {
    fun createStore(
        buildContext: RibHost,
        executor: DeleteBrariRaExecutor,
        storeFactory: StoreFactory
    ): DeleteBrariRaStore {
        // The store is looked up on the host lifecycle by its implementation class. The lambda
        // constructs one from these arguments.
        return buildContext.lifecycle.getOrCreate(DeleteBrariRaStoreImpl::class) {
            DeleteBrariRaStoreImpl(executor, storeFactory)
        }
    }
}
