/*
 * Supplies the StackStore for a screen by asking the host's instance keeper for a HomeStore, so
 * calls made against the same keeper share one store instead of building another.
 */
package app.factory5

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.checkin.CardTokenSyncTask
import app.checkin.DashboardViewModel
import app.checkin.HomeStore
import app.checkin.StackStore
import app.lifecycle.store.getOrCreateStore
import support.Lifecycle
import rib.RibHost

internal object VelveVelComponentFactory {
  /**
   * Create or retrieve HomeStore from InstanceKeeper
   * Pattern: Get from InstanceKeeper if exists, else create new
   */
  fun createVelveVelComponent(
    velveVelSupport: Lifecycle,
    bootstrapper: CardTokenSyncTask,
    buildContext: RibHost,
    executor: DashboardViewModel,
    storeFactory: StoreFactory,
  ): StackStore =
    buildContext.instanceKeeper.getOrCreateStore(HomeStore::class) {
      // This block runs only when no HomeStore is kept yet, so a lifecycle, bootstrapper or
      // executor passed on a later call is not used.
      HomeStore(
        velveVelSupport = velveVelSupport,
        bootstrapper = bootstrapper,
        executor = executor,
        stateKeeper = buildContext.stateKeeper,
        storeFactory = storeFactory,
      )
    }
}
