/*
 * Returns the StoreDetailsStore kept in the host's instance keeper under its class key, cast to
 * PhoneStore. It is built from the executor, payload, state keeper and store factory only when the
 * keeper holds none.
 */
package app.store.executor

import app.lifecycle.store.getOrCreate
import app.phone.StoreDetailsInput
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.storedetails.PhoneStore
import app.storedetails.StoreDetailsExecutor
import app.storedetails.StoreDetailsStore
import rib.RibHost

object ExecutorStoreProvider {
  fun createStore(
    buildContext: RibHost,
    executor: StoreDetailsExecutor,
    payload: StoreDetailsInput,
    storeFactory: StoreFactory
  ): PhoneStore {
    val instanceKeeper = buildContext.instanceKeeper
    return instanceKeeper.getOrCreate(StoreDetailsStore::class) {
      StoreDetailsStore(executor, payload, buildContext.stateKeeper, storeFactory)
    } as PhoneStore
  }
}
