package engine

import app.card.factory.ItemList
import app.lifecycle.store.getOrCreate
import app.module.ScreenModule
import app.module.SelectExecutor
import app.module.SelectFeature
import rib.RibHost
import store.StoreFactory

object ComponentFactory {

    fun createEngine(
        buildContext: RibHost,
        executor: SelectExecutor,
        payload: ItemList,
        storeFactory: StoreFactory
    ): ScreenModule {
        // Keyed by SelectFeature::class; the arguments reach SelectFeature only if getOrCreate
        // runs this lambda to build a new entry.
        return buildContext.lifecycle.getOrCreate(SelectFeature::class) {
            SelectFeature(
                executor = executor,
                payload = payload,
                instanceKeeper = buildContext.instanceKeeper,
                storeFactory = storeFactory
            )
        }
    }
}
