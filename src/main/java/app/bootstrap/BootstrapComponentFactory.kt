/*
 * Provides the card-number store for a RIB by asking InstanceKeeperStores for one tied to the
 * host's instance keeper and the DefaultNorviTecHistoryChangeComponent class.
 */
package app.bootstrap

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.InstanceKeeperStores
import app.loyaltycard.history.CardNumberStore
import app.loyaltycard.history.DefaultNorviTecHistoryChangeComponent
import app.loyaltycard.history.NorviTecHistoryBootstrapper
import app.loyaltycard.history.NorviTecHistoryExecutor
import rib.RibHost

object BootstrapComponentFactory {
    fun createComponent(
        bootstrapper: NorviTecHistoryBootstrapper,
        buildContext: RibHost,
        executor: NorviTecHistoryExecutor,
        storeFactory: StoreFactory
    ): CardNumberStore {
        // When the lambda runs, the component takes the caller's bootstrapper, executor and store
        // factory, and its state keeper from the same build context that supplies the instance
        // keeper.
        return InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, DefaultNorviTecHistoryChangeComponent::class) {
            DefaultNorviTecHistoryChangeComponent(
                bootstrapper = bootstrapper,
                executor = executor,
                stateKeeper = buildContext.stateKeeper,
                storeFactory  = storeFactory
            )
        }
    }
}
