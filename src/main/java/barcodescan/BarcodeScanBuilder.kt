package barcodescan

import rib.RibHost

/**
 * The graph of the barcode scan screen: its rib ([build]) over the barcode scanner store, for the
 * barcode types the screen was built with (the build context's model).
 */
interface BarcodeScanBuilder {
    fun build(): BarcodeScanContract

    fun interface Factory {
        fun create(buildContext: RibHost, deps: BarcodeScanDeps, payload: BarcodeTypeConfig): BarcodeScanBuilder
    }

    companion object {
        /** The model must be the screen's [BarcodeTypeConfig]; another type fails the cast. */
        fun build(buildContext: RibHost, deps: BarcodeScanDeps): BarcodeScanBuilder =
            DaggerBarcodeScanBuilder.factory().create(buildContext, deps, buildContext.model as BarcodeTypeConfig)
    }
}
