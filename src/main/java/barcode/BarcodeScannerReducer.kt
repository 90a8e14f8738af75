/*
 * Turns scanner intents into published events and analytics, never changing the store state since
 * its message type is Nothing. A read code is typed by its length alone; every outcome tracks one
 * ScanAnalyticsEvent before its event is published.
 */
package barcode

import analytics3.AnalyticsManager
import app.state8.Selectable
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import scananalytics.ScanAnalyticsEvent

internal class BarcodeScannerReducer(
    private val analyticsManager: AnalyticsManager,
) : CoroutineExecutor<ItemBinding, Nothing, ScannerParams, Nothing, BarcodeScannerEvent>() {

    /**
     * Length decides the type: 13 gives Busy, 14 or 15 gives Idle, 8 gives Done. Any other length,
     * such as 12, gives null and so counts as a failed scan.
     */
    private fun resolveCodeType(code: String): Selectable.Choice? {
        return when (code.length) {
            13 -> Selectable.Choice.Busy
            14,
            15,
            -> Selectable.Choice.Idle
            8 -> Selectable.Choice.Done
            else -> null
        }
    }

    override fun executeIntent(intent: ItemBinding) {
        // StackConfig always counts as a failed scan. Intents other than StackConfig and
        // BarcodeRead do nothing.
        if (intent is ItemBinding.StackConfig) {
            analyticsManager.track(ScanAnalyticsEvent(success = false))
            publish(BarcodeScannerEvent.Idle)
        } else if (intent is ItemBinding.BarcodeRead) {
            resolveCodeType(intent.code)?.let { codeType ->
                analyticsManager.track(ScanAnalyticsEvent(success = true))
                publish(
                    BarcodeScannerEvent.BarcodeDecoded(
                        codeType = codeType,
                        result = intent.code,
                    )
                )
            } ?: let {
                analyticsManager.track(ScanAnalyticsEvent(success = false))
                publish(BarcodeScannerEvent.Idle)
            }
        }
    }

    private companion object
}
