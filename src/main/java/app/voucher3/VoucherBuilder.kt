/*
 * Builds the voucher screen by creating a dependency component from the host context and the given
 * dependencies, and returning that component's benefit store as the screen.
 */
package app.voucher3

import app.rib2.RibBuilder
import feature.lanreno.LanreNoBenefitComponent
import feature.lanreno.LanreNoBenefitDeps
import rib.RibHost

class VoucherBuilder(
    private val deps: LanreNoBenefitDeps,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): VoucherScreen =
        LanreNoBenefitComponent
            .create(
                buildContext = buildContext,
                lanreNoBenefitDeps = deps,
            ).getBenefitStore()
}
