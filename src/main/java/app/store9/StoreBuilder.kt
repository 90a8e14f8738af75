/*
 * Provides the change-phone-number store through the host's instance keeper instead of
 * constructing it directly.
 */
package app.store9

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.InstanceKeeperStores
import changephone.ChangePhoneNumberExecutor
import changephone.ChangePhoneNumberStore
import changephone.ChangePhoneNumberStoreApi
import rib.RibHost

internal object StoreBuilder {
    /**
     * The store is keyed by the ChangePhoneNumberStore class. Its constructor lambda is passed in
     * unevaluated, so the store is built only if getOrCreate invokes it.
     */
    fun create(buildContext: RibHost, executor: ChangePhoneNumberExecutor, storeFactory: StoreFactory): ChangePhoneNumberStoreApi {
        return InstanceKeeperStores.getOrCreate(
            buildContext.instanceKeeper,
            ChangePhoneNumberStore::class,
            { ChangePhoneNumberStore(executor, storeFactory) },
        )
    }
}
