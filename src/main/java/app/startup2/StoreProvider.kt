/*
 * Supplies the bank card input store through InstanceKeeperStores, keyed by the store class. When
 * a new one is needed, it builds an AddBankCardInputStoreImpl from the bootstrapper, executor, the
 * host's stateKeeper and the store factory.
 */
package app.startup2

import app.bankcard.add.AddBankCardInputStore
import app.bankcard.add.AddBankCardInputStoreImpl
import app.bankcard.add.BankCardViewModel
import app.bankcard.add.CardCountAction
import app.lifecycle.store.InstanceKeeperStores
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

internal object StoreProvider {
    fun createStore(
        bootstrapper: CardCountAction,
        buildContext: RibHost,
        executor: BankCardViewModel,
        storeFactory: StoreFactory
    ): AddBankCardInputStore {
        return InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, AddBankCardInputStore::class) {
            AddBankCardInputStoreImpl(bootstrapper, executor, buildContext.componentContext.stateKeeper, storeFactory)
        }
    }
}
