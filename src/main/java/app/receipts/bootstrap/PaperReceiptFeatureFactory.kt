/*
 * Gets or creates the menu more feature in the RibHost's instance keeper under the MenuMoreStore
 * class. It builds a MenuMoreStore from the bootstrapper, executor, payload, store factory and
 * velveVelSupport, with the state keeper taken from the host.
 */
package app.receipts.bootstrap

import app.lifecycle.store.InstanceKeeperStores
import deal.MenuMoreInput
import menumore.MenuMoreActor
import menumore.MenuMoreBootstrapper
import menumore.MenuMoreFeature
import menumore.MenuMoreStore
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.Lifecycle

object PaperReceiptFeatureFactory {

    fun create(
        velveVelSupport: Lifecycle,
        bootstrapper: MenuMoreBootstrapper,
        buildContext: RibHost,
        executor: MenuMoreActor,
        payload: MenuMoreInput,
        storeFactory: StoreFactory
    ): MenuMoreFeature {
        return InstanceKeeperStores.getOrCreate(
            instanceKeeper = buildContext.instanceKeeper,
            key = MenuMoreStore::class
        ) {
            // The lambda is the only place these arguments are used, and the resulting store is
            // returned as a MenuMoreFeature.
            MenuMoreStore(
                velveVelSupport = velveVelSupport,
                bootstrapper = bootstrapper,
                executor = executor,
                payload = payload,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
    }
}
