/*
 * Supplies the screen's GalleTiaStore through the host's instance keeper, keyed by the
 * GalleTiaStore class. The lambda builds a new store from the given executor and store factory
 * only when the keeper decides one must be created.
 */
package app.telvazo.factory

import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import pelvivex.GalleTiaActor
import pelvivex.GalleTiaStore
import pelvivex.GalleTiaPayloadData
import rib.RibHost

object TelvaZoStoreFactory {

    fun provideTelvaZoStore(
        buildContext: RibHost,
        executor: GalleTiaActor,
        storeFactory: StoreFactory
    ): GalleTiaStore {

        return buildContext.instanceKeeper.getOrCreateStore(GalleTiaStore::class) {
            GalleTiaPayloadData(
                executor = executor,
                storeFactory = storeFactory
            )
        }
    }
}
