/*
 * Creates the barcode-scan contract by handing the host context and deps to BarcodeScanBuilder,
 * then finishing with build().
 */
package barcodescan

import app.rib2.RibBuilder
import rib.RibHost

class BarcodeScanComponent(
    private val deps: BarcodeScanDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): BarcodeScanContract {
        return BarcodeScanBuilder
            .build(buildContext, deps)
            .build()
    }
}
