/*
 * Supplies a PinCodeVerificationStoreImpl for a host through InstanceKeeperStores.getOrCreate,
 * keyed by the store class. The lambda builds a store from the executor, the host's state keeper
 * and the store factory whenever it is invoked.
 */
package loyalty.store

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.InstanceKeeperStores
import app.pincode2.PinCodeVerificationActor
import app.pincode2.PinCodeVerificationFeature
import app.pincode2.PinCodeVerificationStoreImpl
import rib.RibHost

object LoyaltyStoreComponentFactory {
  fun create(
    buildContext: RibHost,
    executor: PinCodeVerificationActor,
    storeFactory: StoreFactory,
  ): PinCodeVerificationFeature {
    val lifecycle = buildContext.instanceKeeper
    return InstanceKeeperStores.getOrCreate(
      lifecycle,
      PinCodeVerificationStoreImpl::class,
    ) { PinCodeVerificationStoreImpl(executor, buildContext.stateKeeper, storeFactory) }
  }
}
