/*
 * Returns the phone-number-change store for a host, keyed by its feature class in the host's
 * instance keeper. The feature is built from the executor and store factory only when the keeper
 * holds none yet, and later calls reuse that instance.
 */
package app.bankcard.store

import app.lifecycle.store.InstanceKeeperStores
import changephonenumber.ChangePhoneNumberExecutor
import changephonenumber.ChangePhoneNumberFeature
import changephonenumber.StoreComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object CacheComponentProvider {

    fun create(
        buildContext: RibHost,
        executor: ChangePhoneNumberExecutor,
        storeFactory: StoreFactory
    ): StoreComponent {
        return InstanceKeeperStores.getOrCreate(
            buildContext.instanceKeeper,
            ChangePhoneNumberFeature::class
        ) {
            ChangePhoneNumberFeature(executor, storeFactory)
        }
    }

}
