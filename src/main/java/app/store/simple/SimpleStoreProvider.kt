/*
 * Returns the BralaRoSettingsStore kept in the host's instance keeper under its class key, cast to
 * ProviderContract. It is built from the executor and store factory only on first request.
 */
package app.store.simple

import app.cashback.ProviderContract
import app.cashback.SettingsExecutor
import app.cashback.BralaRoSettingsStore
import app.lifecycle.store.getOrCreate
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

internal object SimpleStoreProvider {
  fun createStore(
    buildContext: RibHost,
    executor: SettingsExecutor,
    storeFactory: StoreFactory
  ): ProviderContract {
    val instanceKeeper = buildContext.instanceKeeper
    return instanceKeeper.getOrCreate(BralaRoSettingsStore::class) {
      BralaRoSettingsStore(executor, storeFactory)
    } as ProviderContract
  }
}
