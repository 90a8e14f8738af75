/*
 * Builds the add-bank-card store inside the host's instance keeper, so the store outlives
 * recreation of the host.
 */
package feature.store

import addbankcard.AddBankCardStore
import addbankcard.AddBankCardStoreImpl
import addbankcard.CheckoutViewModel
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

internal object FeatureFactory {

    internal fun createFeature(
        buildContext: RibHost,
        executor: CheckoutViewModel,
        storeFactory: StoreFactory,
    ): AddBankCardStore {
        val store: AddBankCardStore =
            buildContext.instanceKeeper.getStore(AddBankCardStore::class) {
                AddBankCardStoreImpl(
                    executor,
                    buildContext.stateKeeper,
                    storeFactory,
                )
            }

        return store
    }
}
