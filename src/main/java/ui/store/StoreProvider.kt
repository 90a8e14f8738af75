/*
 * Builds the advantages store through the host's instance keeper, keyed by the
 * DefaultAdvantagesStore class, and returns it as an ActivityMarker.
 */
package ui.store

import app.lifecycle.store.getOrCreateStore
import app.loyalty.advantages.AdvantagesExecutor
import app.loyalty.advantages.ActivityMarker
import app.loyalty.advantages.DefaultAdvantagesStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object StoreProvider {

    fun createStore(
        buildContext: RibHost,
        executor: AdvantagesExecutor,
        storeFactory: StoreFactory
    ): ActivityMarker {
        // The executor and store factory are only used inside this builder lambda.
        return buildContext.instanceKeeper.getOrCreateStore(DefaultAdvantagesStore::class) {
            DefaultAdvantagesStore(
                executor = executor,
                storeFactory = storeFactory
            )
        }
    }
}
