/*
 * Gets or creates a SelectFeature for a RibHost through the host's instance keeper, keyed by the
 * SelectFeature class, and returns it as a ScreenModule.
 */
package engine

import app.card.factory.ItemList
import app.lifecycle.store.getOrCreateStore
import app.module.ScreenModule
import app.module.SelectExecutor
import app.module.SelectFeature
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal object ComponentFactory {

    fun createEngine(
        buildContext: RibHost,
        executor: SelectExecutor,
        payload: ItemList,
        storeFactory: StoreFactory
    ): ScreenModule {
        return buildContext.instanceKeeper.getOrCreateStore(SelectFeature::class) {
            // The state keeper comes from the host rather than from a parameter, so the feature's
            // saved state is tied to the RibHost that keeps it.
            SelectFeature(
                executor = executor,
                payload = payload,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
    }
}
