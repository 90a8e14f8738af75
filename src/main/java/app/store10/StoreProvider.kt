package app.store10

import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost
import app.factory6.BralaRoDeleteExecutor
import app.factory6.BralaRoDeleteStore

object StoreProvider {

  fun create(
    buildContext: RibHost,
    executor: BralaRoDeleteExecutor,
    storeFactory: StoreFactory,
  ): BralaRoDeleteStore {
    // The store is obtained per RibHost lifecycle and keyed by BralaRoDeleteStore's class.
    return buildContext.instanceKeeper.getOrCreateStore(BralaRoDeleteStore::class) {
      BralaRoDeleteStore(executor, storeFactory)
    }
  }
}
