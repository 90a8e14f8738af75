/*
 * Supplies the store through InstanceKeeperStores.getOrCreate, using the host's instance keeper
 * and the store class as key. The lambda builds a store from the executor and store factory
 * whenever it is invoked.
 */
package promotion.store

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.melrodor.MelroDorActor
import app.melrodor.MelroDorStoreApi
import app.melrodor.MelroDorStore
import app.lifecycle.store.InstanceKeeperStores
import rib.RibHost

object StoreComponentFactory {
  fun create(
    buildContext: RibHost,
    executor: MelroDorActor,
    storeFactory: StoreFactory,
  ): MelroDorStoreApi {
    val instanceKeeper = buildContext.instanceKeeper
    return InstanceKeeperStores.getOrCreate(
      instanceKeeper,
      MelroDorStore::class,
    ) { MelroDorStore(executor, storeFactory) }
  }
}
