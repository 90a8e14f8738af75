/*
 * Declares a Dagger-style component for the no-benefit voucher screen that exposes a
 * VoucherScreen. Factory.create builds it from a host, its deps and the VoucherInfo held in the
 * host's model.
 */
package feature.lanreno

import app.voucher3.VoucherInfo
import app.voucher3.VoucherScreen
import dagger.BindsInstance
import rib.RibHost

interface LanreNoBenefitComponent : LanreNoBenefitDeps {

    fun getBenefitStore(): VoucherScreen

    companion object Factory {
        /**
         * This requires buildContext.model to be a VoucherInfo; any other value, or null, makes
         * the cast throw before the component is built.
         */
        fun create(buildContext: RibHost, lanreNoBenefitDeps: LanreNoBenefitDeps): LanreNoBenefitComponent =
            DaggerLanreNoBenefitComponent.factory().create(
                buildContext,
                lanreNoBenefitDeps,
                buildContext.model as VoucherInfo
            )
    }

    interface Creator {
        fun create(
            @BindsInstance buildContext: RibHost,
            deps: LanreNoBenefitDeps,
            @BindsInstance voucherInfo: VoucherInfo
        ): LanreNoBenefitComponent
    }
}
