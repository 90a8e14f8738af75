/*
 * Builds the voucher list rib: a master component is created from the host and dependencies, and
 * its list component and listeners go through attachPlugins.
 */
package app.router.bind

import app.rib2.RibBuilder
import app.voucher.list.VoucherListDeps
import app.voucher.list.VoucherListMasterComponent
import rib.RibHost

class VoucherListBuilder(
    private val dependencies: VoucherListDeps
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): VoucherListComponent {
        val masterComponent = VoucherListMasterComponent.create(buildContext, dependencies)
        return attachPlugins(
            masterComponent.voucherListComponent,
            masterComponent.listeners,
        ) as VoucherListComponent
    }
}
