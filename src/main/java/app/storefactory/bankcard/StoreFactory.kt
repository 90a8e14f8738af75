/*
 * Gets the add-bank-card feature from the host's instanceKeeper with MVIKotlin's getStore, which
 * builds AddBankCardFeatureImpl only when no store is kept yet and otherwise reuses the kept one.
 */
package app.storefactory.bankcard

import bank.card.add.AddBankCardExecutor
import bank.card.add.AddBankCardFeature
import bank.card.add.AddBankCardFeatureImpl
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import rib.RibHost

internal object StoreFactory {

    fun createStore(buildContext: RibHost, executor: AddBankCardExecutor, storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory): AddBankCardFeature =
        buildContext.instanceKeeper.getStore { AddBankCardFeatureImpl(executor, storeFactory) }
}
