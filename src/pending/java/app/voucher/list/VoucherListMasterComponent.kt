package app.voucher.list

import app.router.bind.VoucherListComponent
import app.router.bind.VoucherPayload
import dagger.BindsInstance
import dagger.Component
import promotion3.PromotionCallbacks
import rib.RibHost
import setup.SetupManager
import voucherlist.VoucherListDeps

@Component(
    modules = [
        VoucherListMasterModule::class,
        VoucherListMasterDepsModule::class,
    ],
    dependencies = [StoreExecutor::class],
)
interface VoucherListMasterComponent : SetupManager, PromotionCallbacks, VoucherListDeps, StoreExecutor {

    val voucherListComponent: VoucherListComponent
    val listeners: Set<Any>

    @Component.Factory
    interface Factory {

        fun create(
            @BindsInstance buildContext: RibHost,
            voucherListMasterDeps: StoreExecutor,
            @BindsInstance payload: VoucherPayload,
        ): VoucherListMasterComponent
    }

    companion object {
        /**
         * Lets callers skip passing the payload, which is taken from buildContext.
         */
        fun create(
            buildContext: RibHost,
            voucherListMasterDeps: StoreExecutor,
        ): VoucherListMasterComponent {
            return DaggerVoucherListMasterComponent.factory()
                .create(
                    buildContext,
                    voucherListMasterDeps,
                    buildContext.model as VoucherPayload,
                )
        }
    }
}
