/*
 * Inflates the barcode scanner screen and wires it to the scan contract. Insets keep the header
 * below the status bar and pad the viewfinder above the navigation bar. The scanner is limited to
 * the contract's barcode types, tied to the view lifecycle, and submits the text of the single
 * decoded result. The back button cancels through a shared last-click timestamp that drops taps
 * that come too close together.
 */
package feature.scanner.view

import android.os.SystemClock
import android.view.View
import app.barcode.bindLifecycle
import app.barcode.setBarcodeTypes
import app.state8.Selectable
import barcode.ScannerParams
import barcodescan.BarcodeScanContract
import throttle.lastClickTime
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.journeyapps.barcodescanner.BarcodeResult
import databinding.BarcodeViewBinding
import dev.chrisbanes.insetter.applyInsetter

fun ViewContext.createView(
    rib: BarcodeScanContract
): View {
    return BarcodeViewBinding
        .inflate(layoutInflater, parent, false)
        .apply {
            headerViewGroup.applyInsetter {
                type(statusBars = true) { margin(top = true) }
            }
            viewFinderView.applyInsetter {
                type(navigationBars = true) { padding(bottom = true) }
            }
            barcodeView.apply {
                // Both casts are unchecked at this point, so a state that is not ScannerParams
                // throws.
                setBarcodeTypes((rib.state.state as ScannerParams).barcodeTypes as List<Selectable.Choice>)
                bindLifecycle(this@createView.lifecycle)
                decodeSingle { result ->
                    forwardText(rib, result)
                }
            }
            backImageView.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // A negative gap, as when lastClickTime is ahead of the clock, is accepted. A gap
                // of 500 ms is dropped, while 501 ms passes.
                val sinceLastClick = elapsedRealtime - lastClickTime
                // Ignore repeated taps that arrive within 500 ms of the last accepted one
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    lastClickTime = elapsedRealtime
                    rib.onCancel()
                }
            }
        }
        .root
}

private fun forwardText(rib: BarcodeScanContract, result: BarcodeResult) {
    rib.submitBarcode(result.text)
}
