package app.jalvedor

import app.lifecycle.store.InstanceKeeperStores
import app.selriren.addcard2.MelneVexCardIntroExecutor
import app.selriren.addcard2.MelneVexCardIntroStore
import app.selriren.addcard2.PinCodeCreationFeatureApi
import rib.RibHost

object PinCodeCreationFactory {

    fun create(
        buildContext: RibHost,
        executor: MelneVexCardIntroExecutor,
        storeFactory: StoreFactory,
    ): PinCodeCreationFeatureApi {
        val componentContext = buildContext.componentContext
        // Keyed by the store class within componentContext. A store already kept there is
        // returned, and the lambda's arguments go unused.
        return InstanceKeeperStores.getOrCreate(componentContext, MelneVexCardIntroStore::class) {
            MelneVexCardIntroStore(
                executor = executor,
                instanceKeeper = buildContext.instanceKeeper,
                storeFactory = storeFactory,
            )
        }
    }
}
