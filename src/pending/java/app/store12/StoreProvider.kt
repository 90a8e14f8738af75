/*
 * Supplies a Store kept in the host's instance keeper under the StoreImpl class key, building a
 * new StoreImpl from the given executor and factory only when none is kept yet.
 */
package app.store12

import app.lifecycle.store.getOrCreate
import app.store12.store.Store
import app.store12.store.StoreExecutor
import app.store12.store.StoreImpl
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object StoreProvider {
    fun provideStore(
        buildContext: RibHost,
        executor: StoreExecutor,
        storeFactory: StoreFactory,
    ): Store = buildContext.instanceKeeper.getOrCreate(
        key = StoreImpl::class,
    ) {
        StoreImpl(
            executor = executor,
            storeFactory = storeFactory,
        )
    }
}
