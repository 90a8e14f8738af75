/*
 * Gathers the voucher, new-store selection, feature and scanner dependency interfaces into one
 * component that also exposes deps and items, with build creating it from a factory.
 */
package voucher3

import app.feature5.FeatureDependencies
import app.scanner.di.ScannerDeps
import app.navigation5.CheckVoucherComponent
import feedback.newstore.NewStoreSelectDeps
import rib.RibHost
import voucher.VoucherDeps

interface VoucherComponent :
    VoucherDeps,
    NewStoreSelectDeps,
    FeatureDependencies,
    ScannerDeps {

    val deps: CheckVoucherComponent

    val items: Set<Any>

    interface Factory {
        fun create(buildContext: RibHost, checkVoucherDeps: VoucherDeps): VoucherComponent
    }

    companion object {
        fun build(
            buildContext: RibHost,
            checkVoucherDeps: VoucherDeps
        ): VoucherComponent {
            // build passes both arguments unchanged to the factory from
            // VoucherComponentBuilder.builder().
            return VoucherComponentBuilder.builder().create(buildContext, checkVoucherDeps)
        }
    }
}
