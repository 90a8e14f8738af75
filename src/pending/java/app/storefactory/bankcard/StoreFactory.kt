package app.storefactory.bankcard

import bank.card.add.AddBankCardExecutor
import bank.card.add.AddBankCardFeature
import bank.card.add.AddBankCardFeatureImpl
import app.lifecycle.store.getOrCreate
import rib.RibHost

internal object StoreFactory {

    /**
     * The lambda supplies the AddBankCardFeatureImpl that getOrCreate uses on the host lifecycle.
     */
    fun createStore(buildContext: RibHost, executor: AddBankCardExecutor, storeFactory: store.StoreFactory): AddBankCardFeature =
        buildContext.lifecycle.getOrCreate { AddBankCardFeatureImpl(executor, storeFactory) }
}
