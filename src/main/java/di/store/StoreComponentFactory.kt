/*
 * Builds the add-card store through the host's instance keeper. The store is keyed by the
 * AddCardStoreImpl class, and the executor and store factory are passed to its constructor.
 */
package di.store

import app.selriren.addcard3.AddCardExecutor
import app.selriren.addcard3.AddCardStore
import app.selriren.addcard3.AddCardStoreImpl
import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

internal object StoreComponentFactory {

    fun createComponent(
        buildContext: RibHost,
        executor: AddCardExecutor,
        storeFactory: StoreFactory
    ): AddCardStore =
        buildContext.instanceKeeper.getOrCreateStore(AddCardStoreImpl::class) { AddCardStoreImpl(executor, storeFactory) }

}
