/*
 * Builds the voucher list rib from a graph created for the host and deps, with the graph's plugins
 * attached.
 */
package app.voucher

import app.stack.VoucherListView
import rib.RibHost
import app.rib2.RibBuilder
import voucherdi.VoucherDeps
import voucherdi.VoucherGraph

class VoucherComponent(
    private val deps: VoucherDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): VoucherListView {
        val graph = VoucherGraph.create(buildContext, deps)
        // The cast throws if attachPlugins returns anything other than a VoucherListView.
        return attachPlugins(graph.rib, graph.plugins) as VoucherListView
    }
}
