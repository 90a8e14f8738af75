package promotion.store

import a1.StoreFactory
import app.melrodor.MelroDorActor
import app.melrodor.MelroDorStore
import app.melrodor.PromotionDetailsStoreImpl
import app.lifecycle.store.InstanceKeeperStores
import rib.RibHost

object StoreComponentFactory {
  fun create(
    buildContext: RibHost,
    executor: MelroDorActor,
    storeFactory: StoreFactory,
  ): MelroDorStore {
    val lifecycle = buildContext.lifecycle
    // The store is looked up by its class on this lifecycle, so the lambda builds a new one only
    // when none exists.
    return InstanceKeeperStores.getOrCreate(
      lifecycle,
      PromotionDetailsStoreImpl::class,
    ) { PromotionDetailsStoreImpl(executor, storeFactory) }
  }
}
