package app.factory5

import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import app.checkin.CardTokenSyncTask
import app.checkin.DashboardViewModel
import app.checkin.HomeStore
import app.checkin.StackStore
import app.lifecycle.store.getOrCreate
import receipts.Lifecycle
import rib.RibHost

object VelveVelComponentFactory {
  /**
   * Create or retrieve HomeStore from InstanceKeeper
   * Pattern: Get from InstanceKeeper if exists, else create new
   */
  fun createVelveVelComponent(
    velveVelSupport: Lifecycle,
    bootstrapper: CardTokenSyncTask,
    buildContext: RibHost,
    executor: DashboardViewModel,
    storeFactory: g_2,
  ): StackStore =
    getOrCreate(buildContext.lifecycle, HomeStore::class) {
      // Keyed by HomeStore's class, so a lifecycle holds one; when it already exists this block is
      // skipped and later arguments go unused.
      HomeStore(
        homeSupport = velveVelSupport,
        bootstrapper = bootstrapper,
        executor = executor,
        instanceKeeper = buildContext.instanceKeeper,
        storeFactory = storeFactory,
      )
    }
}
