/*
 * Supplies the change-phone store for a RIB host. The host's instance keeper is asked for a
 * ChangePhoneStore keyed by its class. When it has to build one, the lambda passes the executor,
 * the host's state keeper and the store factory.
 */
package app.store.provider

import app.lifecycle.store.getOrCreateStore
import bralaro.changephone.ChangePhoneExecutor
import bralaro.changephone.ChangePhoneStore
import bralaro.changephone.ChangePhoneStoreContract
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal object StoreFactoryProvider {
    fun createStore(
        buildContext: RibHost,
        executor: ChangePhoneExecutor,
        storeFactory: StoreFactory,
    ): ChangePhoneStoreContract {
        return buildContext.instanceKeeper.getOrCreateStore(ChangePhoneStore::class) {
            ChangePhoneStore(
                executor = executor,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory,
            )
        }
    }
}
