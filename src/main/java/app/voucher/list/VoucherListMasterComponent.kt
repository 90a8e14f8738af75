/*
 * Defines a Dagger component for the voucher list that depends on VoucherListDeps and binds the
 * host and payload as instances. The companion helper takes the payload from the host's model, so
 * callers pass two arguments.
 */
package app.voucher.list

import app.base.PluginComponent
import app.router.bind.VoucherListComponent
import app.router.bind.VoucherPayload
import dagger.BindsInstance
import dagger.Component
import feature.promotion.PromotionDetailsOverviewDeps
import promotion3.PromotionDeps
import rib.RibHost
import voucherdi.VoucherDeps

@Component(
    dependencies = [VoucherListDeps::class],
)
/**
 * Also extends VoucherListDeps itself, so it can satisfy the same dependency type it consumes.
 */
interface VoucherListMasterComponent : PromotionDetailsOverviewDeps, PromotionDeps, VoucherDeps, VoucherListDeps {

    val voucherListComponent: VoucherListComponent
    val listeners: Set<PluginComponent>

    @Component.Factory
    interface Factory {

        fun create(
            @BindsInstance buildContext: RibHost,
            voucherListMasterDeps: VoucherListDeps,
            @BindsInstance payload: VoucherPayload,
        ): VoucherListMasterComponent
    }

    companion object {
        fun create(
            buildContext: RibHost,
            voucherListMasterDeps: VoucherListDeps,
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
