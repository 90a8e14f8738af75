package app.store.provider

import app.lifecycle.store.getOrCreate
import bralaro.changephone.ChangePhoneExecutor
import bralaro.changephone.ChangePhoneStore
import app.model3.ChangePhoneStoreContract
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

object StoreFactoryProvider {
    fun createStore(
        buildContext: RibHost,
        executor: ChangePhoneExecutor,
        storeFactory: StoreFactory,
    ): ChangePhoneStoreContract {
        // The store is keyed by ChangePhoneStore::class, so getOrCreate should build it only when
        // this lifecycle holds none.
        return buildContext.lifecycle.getOrCreate(ChangePhoneStore::class) {
            ChangePhoneStore(
                executor = executor,
                baseInitialData = buildContext.instanceKeeper,
                storeFactory = storeFactory,
            )
        }
    }
}
