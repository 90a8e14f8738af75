/*
 * Builds the voucher component from the given deps and host, attaches its plugin items, and
 * returns the result cast to CheckVoucherComponent.
 */
package app.navigation5

import app.base.PluginComponent
import rib.RibHost
import app.rib2.ContextRibBuilder
import voucher3.VoucherComponent
import voucher.VoucherDeps

class CheckVoucherBuilder(private val deps: VoucherDeps) : ContextRibBuilder() {
    override
    fun createRib(buildContext: RibHost): CheckVoucherComponent {
        val voucherComponent = VoucherComponent.build(buildContext, deps)
        return attachPlugins(voucherComponent.deps, voucherComponent.items.filterIsInstance<PluginComponent>()) as CheckVoucherComponent
    }
}
