/*
 * Supplies the root-info store for a rib host.
 */
package rootinfo

import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import app.root.info.RootCheckExecutor
import app.root.info.RootInfoStore
import app.root.info.RootInfoStoreApi
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

object StoreProvider {
    fun createStore(
        buildContext: RibHost,
        executor: RootCheckExecutor,
        storeFactory: StoreFactory
    ): RootInfoStoreApi {
        val componentContext = buildContext.instanceKeeper
        // getStore keeps the store in the host's instance keeper, so the lambda runs only when no
        // store is held yet. The same instance is then returned on later calls.
        return componentContext.getStore {
            RootInfoStore(executor, storeFactory)
        }
    }
}
