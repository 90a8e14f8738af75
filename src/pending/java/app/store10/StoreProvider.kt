package app.store10

import instancekeeper.getOrCreateStore
import mvistore.StoreFactory
import rib.RibHost
import app.factory6.ComponentBinder
import app.factory6.BralaRoDeleteExecutor
import app.factory6.BralaRoDeleteStore

object StoreProvider {

  fun create(
    buildContext: RibHost,
    executor: BralaRoDeleteExecutor,
    storeFactory: StoreFactory,
  ): ComponentBinder {
    // The store is obtained per RibHost lifecycle and keyed by BralaRoDeleteStore's class.
    return buildContext.lifecycle.getOrCreateStore(BralaRoDeleteStore::class) {
      BralaRoDeleteStore(executor, storeFactory)
    }
  }
}
