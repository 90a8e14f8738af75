package barcodescan

import analytics3.AnalyticsManager
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the barcode scan screen's graph ([BarcodeScanBuilder]) takes from its parent graph. */
interface BarcodeScanDeps {
    fun analyticsManager(): AnalyticsManager

    fun storeFactory(): StoreFactory
}
