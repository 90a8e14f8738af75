package app.store5

import app.lifecycle.store.getOrCreate
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.BuildContext
import voucher7.StoreHolder
import voucher7.VoucherIntentHandler
import voucher7.VoucherStore

object StoreProvider {
    /**
     * Reuses the store kept in instanceKeeper; executor and storeFactory only matter when none
     * exists yet.
     */
    fun createStore(
        buildContext: BuildContext,
        executor: VoucherIntentHandler,
        storeFactory: StoreFactory,
    ): StoreHolder = buildContext.instanceKeeper.getOrCreate {
        VoucherStore(
            executor = executor,
            storeFactory = storeFactory,
        )
    }
}
