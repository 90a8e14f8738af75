/*
 * Declares the voucher list graph; create pulls the list from the host's model and passes it, with
 * the deps, to the Factory.
 */
package voucherdi

import app.base.PluginComponent
import app.stack.VoucherListModel
import app.stack.VoucherListView
import rib.RibHost

/** The voucher list screen's graph: the screen ([rib]) and its plugins. */
interface VoucherGraph : VoucherDeps {
    val rib: VoucherListView
    val plugins: Set<PluginComponent>

    companion object {
        // The cast throws ClassCastException when the host's model is not a VoucherListModel.
        fun create(buildContext: RibHost, deps: VoucherDeps): VoucherGraph =
            DaggerVoucherGraph.factory().create(buildContext, deps, buildContext.model as VoucherListModel)
    }

    interface Factory {
        fun create(buildContext: RibHost, deps: VoucherDeps, payload: VoucherListModel): VoucherGraph
    }
}
