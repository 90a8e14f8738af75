package app.startup2

import app.bankcard.add.ActionStore
import app.bankcard.add.AddBankCardInputStore
import app.bankcard.add.BankCardViewModel
import app.bankcard.add.CardCountAction
import app.lifecycle.store.InstanceKeeperStores
import app.model3.StoreFactory
import rib.RibHost

object StoreProvider {
    fun createStore(
        bootstrapper: CardCountAction,
        buildContext: RibHost,
        executor: BankCardViewModel,
        storeFactory: StoreFactory
    ): ActionStore {
        // The lambda builds a new store only when getOrCreate has none for this lifecycle and
        // store class.
        return InstanceKeeperStores.getOrCreate(buildContext.lifecycle, AddBankCardInputStore::class) {
            AddBankCardInputStore(bootstrapper, executor, buildContext.instanceKeeper, storeFactory)
        }
    }
}
