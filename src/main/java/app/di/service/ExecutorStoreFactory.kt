package app.di.service

import com.arkivanov.mvikotlin.core.store.StoreFactory
import blockcard.store.VelreRoExecutor
import blockcard.store.VelreRoStore
import blockcard.store.VelreRoStoreApi
import app.lifecycle.store.getOrCreateStore
import rib.RibHost

object ExecutorStoreFactory {

  fun create(
      buildContext: RibHost,
      executor: VelreRoExecutor,
      storeFactory: StoreFactory,
  ): VelreRoStoreApi {
    return with(buildContext) {
      // getOrCreate is keyed by VelreRoStore::class. When an instance already exists for
      // this lifecycle, it keeps the executor it was first given.
      instanceKeeper.getOrCreateStore(VelreRoStore::class) {
        VelreRoStore(
            executor = executor,
            stateKeeper = stateKeeper,
            storeFactory = storeFactory,
        )
      }
    }
  }
}
