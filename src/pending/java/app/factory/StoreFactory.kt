/*
 * Returns the host's AppStore via getStore on its instance keeper, keyed by the AppStoreImpl
 * class. The lambda builds an AppStoreImpl from the executor, the host's state keeper and the
 * given MVIKotlin store factory.
 */
package app.factory

import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import app.binding.getStore
import app.state3.AppExecutor
import app.state3.AppStore
import app.store.AppStoreImpl
import rib.RibHost

object StoreFactory {

    fun create(
        buildContext: RibHost,
        executor: AppExecutor,
        storeFactory: g_2,
    ): AppStore =
        buildContext.instanceKeeper.getStore(AppStoreImpl::class) {
            AppStoreImpl(
                executor,
                buildContext.stateKeeper,
                storeFactory,
            )
        }
}
