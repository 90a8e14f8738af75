/*
 * Supplies a card change store for the host by asking the host's instance keeper for an existing
 * CardChangeStore and building one only when none is kept.
 */
package app.sessionstore

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.getOrCreateStore
import lottery3.CardChangeBootstrapper
import lottery3.CardChangeExecutor
import lottery3.CardChangeStore
import rib.RibHost

object SessionStoreFactory {
  /**
   * Create or retrieve CardChangeStore from InstanceKeeper
   * Pattern: Get from InstanceKeeper if exists, else create new
   */
  fun createSessionStore(
    bootstrapper: CardChangeBootstrapper,
    buildContext: RibHost,
    executor: CardChangeExecutor,
    storeFactory: StoreFactory,
  ): CardChangeStore =
    buildContext.instanceKeeper.getOrCreateStore(CardChangeStore::class) {
      // Only this block uses the bootstrapper, executor and state keeper, so when a store is
      // already kept they are not used.
      CardChangeStore(
        bootstrapper = bootstrapper,
        executor = executor,
        stateKeeper = buildContext.stateKeeper,
        storeFactory = storeFactory,
      )
    }
}
