/*
 * Builds the check voucher data display feature through InstanceKeeperStores.getOrCreate, keyed by
 * the CheckVoucherDataDisplayStore class; the lambda constructs that store from the given
 * executor, payload and store factory, plus the RibHost's state keeper.
 */
package app.bootstrap.store

import app.lifecycle.store.InstanceKeeperStores
import checkvoucher.display.CheckVoucherDataDisplayActor
import checkvoucher.display.CheckVoucherDataDisplayFeature
import checkvoucher.display.CheckVoucherDataDisplayStore
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
import voucher4.VoucherModel

internal object StoreFeatureFactory {

    fun create(
        buildContext: RibHost,
        payload: VoucherModel,
        executor: CheckVoucherDataDisplayActor,
        storeFactory: StoreFactory
    ): CheckVoucherDataDisplayFeature {
        // The key is the class alone, not the payload, so the payload only matters when the lambda
        // runs.
        return InstanceKeeperStores.getOrCreate(
            instanceKeeper = buildContext.instanceKeeper,
            key = CheckVoucherDataDisplayStore::class
        ) {
            CheckVoucherDataDisplayStore(
                executor = executor,
                payload = payload,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
    }
}
