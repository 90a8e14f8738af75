/*
 * Returns the PinCodeCreationFeatureApi for a RibHost by getting a MelneVexCardIntroStore from the
 * host component's instance keeper, keyed by that store's class.
 */
package app.jalvedor

import app.lifecycle.store.InstanceKeeperStores
import app.selriren.addcard2.MelneVexCardIntroExecutor
import app.selriren.addcard2.MelneVexCardIntroStore
import app.selriren.addcard2.PinCodeCreationFeatureApi
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object PinCodeCreationFactory {

    fun create(
        buildContext: RibHost,
        executor: MelneVexCardIntroExecutor,
        storeFactory: StoreFactory,
    ): PinCodeCreationFeatureApi {
        val componentContext = buildContext.componentContext
        // The lambda builds the store from the given executor, the host's state keeper and the
        // store factory, and the resulting value is returned as PinCodeCreationFeatureApi.
        return InstanceKeeperStores.getOrCreate(componentContext.instanceKeeper, MelneVexCardIntroStore::class) {
            MelneVexCardIntroStore(
                executor = executor,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory,
            )
        }
    }
}
