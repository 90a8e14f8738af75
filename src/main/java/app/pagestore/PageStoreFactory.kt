package app.pagestore

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.getOrCreateStore
import pin.PinStore
import pin.PinStoreHolder
import pin.PinViewModel
import rib.RibHost

object PageStoreFactory {
  /**
   * Create or retrieve PinStore from InstanceKeeper
   * Pattern: Get from InstanceKeeper if exists, else create new
   */
  fun createPageStore(
    buildContext: RibHost,
    executor: PinViewModel,
    storeFactory: StoreFactory,
  ): PinStoreHolder =
    buildContext.instanceKeeper.getOrCreateStore(PinStore::class) {
      // One PinStore per lifecycle, keyed by its class; when it exists this block does not run.
      PinStore(
        executor = executor,
        instanceKeeper = buildContext.instanceKeeper,
        storeFactory = storeFactory,
      )
    }
}
