package promotion.store

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.melrodor.MelroDorActor
import app.melrodor.MelroDorStoreApi as MelroDorStore
import app.melrodor.MelroDorStore as PromotionDetailsStoreImpl
import app.lifecycle.store.InstanceKeeperStores
import rib.RibHost

object StoreComponentFactory {
  fun create(
    buildContext: RibHost,
    executor: MelroDorActor,
    storeFactory: StoreFactory,
  ): MelroDorStore {
    val instanceKeeper = buildContext.instanceKeeper
    // The store is looked up by its class on this lifecycle, so the lambda builds a new one only
    // when none exists.
    return InstanceKeeperStores.getOrCreate(
      instanceKeeper,
      PromotionDetailsStoreImpl::class,
    ) { PromotionDetailsStoreImpl(executor, storeFactory) }
  }
}
