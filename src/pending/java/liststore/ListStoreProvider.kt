/*
 * Supplies the main list store for a rib host. getOrCreate on the host's lifecycle decides whether
 * the lambda runs to build a new MainStore.
 */
package liststore

import app.lifecycle.store.getOrCreate
import app.main2.MainProcessor
import app.main2.MainStore
import app.main2.MainStoreApi
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object ListStoreProvider {
  fun createStore(
    buildContext: RibHost,
    executor: MainProcessor,
    storeFactory: StoreFactory
  ): MainStoreApi = buildContext.lifecycle.getOrCreate {
    MainStore(executor, storeFactory)
  }
}
