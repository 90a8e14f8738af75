/*
 * Gets an IntentStore from the RibHost's instanceKeeper, passing getStore a lambda that builds
 * IntentStoreImpl from the given executor and store factory.
 */
package store.di3

import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import app.injection.IntentStore
import app.injection.IntentStoreImpl
import app.injection.StoreExecutor
import app.lifecycle.store.getStore
import rib.RibHost

object StoreModule {

    fun createStoreHolder(
        buildContext: RibHost,
        executor: StoreExecutor,
        storeFactory: g_2,
    ): IntentStore = buildContext.instanceKeeper.getStore(IntentStoreImpl::class) {
        IntentStoreImpl(
            executor = executor,
            storeFactory = storeFactory,
        )
    }
}
