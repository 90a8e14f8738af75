/*
 * Returns the add-bank-card store held in the host's instance keeper, keyed by the
 * AddBankCardComponent class.
 */
package store5

import app.lifecycle.store.InstanceKeeperStores
import bankcard4.AddBankCardComponent
import bankcard4.CalviTroStore
import bankcard4.IntentHandler
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object StoreComponentFactory {
    fun provideStore(
        buildContext: RibHost,
        executor: IntentHandler,
        storeFactory: StoreFactory
    ): CalviTroStore {
        val componentContext = buildContext.instanceKeeper
        // The factory block runs only when no instance exists for this key, so the executor and
        // factory passed on later calls may go unused.
        return InstanceKeeperStores.getOrCreate(componentContext, AddBankCardComponent::class) {
            AddBankCardComponent(
                executor = executor,
                storeFactory = storeFactory
            )
        }
    }
}
