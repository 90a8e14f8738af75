/*
 * Returns the VoucherStore kept in the host's instanceKeeper under its class key, building it from
 * executor and storeFactory only when none exists yet.
 */
package storefactory2

import app.lifecycle.store.InstanceKeeperStores
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
import voucher.check.StoreExecutor
import voucher.check.VoucherExecutor
import voucher.check.VoucherStore

object EntityStoreProvider {
    fun create(buildContext: RibHost, executor: VoucherExecutor, storeFactory: StoreFactory): StoreExecutor {
        return InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, VoucherStore::class) {
            VoucherStore(executor, storeFactory)
        }
    }
}
