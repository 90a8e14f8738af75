/*
 * Gets or builds the catalog store kept in the host's instance keeper and hands it out as
 * ServiceApi. The executor, the payload, the host's state keeper and the store factory only go
 * into a newly built CatalogStore.
 */
package component.factory

import app.catalog.state.CatalogExecutor
import app.catalog.state.CatalogStore
import app.catalog.state.ServiceApi
import app.lifecycle.store.InstanceKeeperStores
import app.promotion.di.Slide
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

object ComponentFactory {

    fun create(
        buildContext: RibHost,
        executor: CatalogExecutor,
        payload: Slide,
        storeFactory: StoreFactory,
    ): ServiceApi {
        val instanceKeeper = buildContext.instanceKeeper
        // The CatalogStore class is passed with the instance keeper, and the lambda holds the only
        // construction of the store.
        val store = InstanceKeeperStores.getOrCreate(instanceKeeper, CatalogStore::class) {
             CatalogStore(
                 executor = executor,
                 payload = payload,
                 stateKeeper = buildContext.stateKeeper,
                 storeFactory = storeFactory
             )
        }
         // Whatever getOrCreate returns must be a ServiceApi for this return to compile.
         return store
     }
 }
