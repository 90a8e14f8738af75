/*
 * Returns the LotteryStore held in the host's instance keeper under the LotteryStore::class key;
 * the lambda, run by getOrCreate, builds one from the executor, voucher payload, host state keeper
 * and store factory.
 */
package app.store4

import app.lifecycle.store.InstanceKeeperStores
import app.promotion.lottery3.LotteryExecutor
import app.promotion.lottery3.LotteryStore
import app.promotion.lottery3.StoreComponent
import app.voucher3.VoucherInfo
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

internal object StoreComponentFactory {

    fun create(
        buildContext: RibHost,
        payload: VoucherInfo,
        executor: LotteryExecutor,
        storeFactory: StoreFactory,
    ): StoreComponent =
        InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, LotteryStore::class) {
            LotteryStore(executor, payload, buildContext.stateKeeper, storeFactory)
        }
}
