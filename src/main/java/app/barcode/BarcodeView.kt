/*
 * Extensions that set up a DecoratedBarcodeView's camera and decoder from a list of
 * Selectable.Choice values, and drive its camera from a lifecycle. setBarcodeTypes turns on
 * continuous focus and limits decoding to the formats mapped one-to-one from the choices;
 * bindLifecycle resumes and pauses the view with the lifecycle.
 */
package app.barcode

import app.state8.Selectable
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.subscribe
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.camera.CameraSettings

fun DecoratedBarcodeView.setBarcodeTypes(
    barcodeTypes: List<Selectable.Choice>
) {
    // A new settings object replaces any settings the view held before.
    val settings = CameraSettings()
    settings.isContinuousFocusEnabled = true
    cameraSettings = settings
    val supportedTypes = barcodeTypes.toBarcodeFormats()
    // A repeated choice gives a repeated format in the list.
    barcodeView.decoderFactory = DefaultDecoderFactory(supportedTypes)
}

fun DecoratedBarcodeView.bindLifecycle(lifecycle: Lifecycle) {
    lifecycle.subscribe(
        onResume = this::resume,
        onPause = this::pause
    )
}

/**
 * Mapping: Done to EAN_8, Busy to EAN_13, Idle to CODE_128.
 */
private fun Selectable.Choice.toBarcodeFormat(): BarcodeFormat {
    return when (this) {
        Selectable.Choice.Done -> BarcodeFormat.EAN_8
        Selectable.Choice.Busy -> BarcodeFormat.EAN_13
        Selectable.Choice.Idle -> BarcodeFormat.CODE_128
    }
}

private fun List<Selectable.Choice>.toBarcodeFormats(): List<BarcodeFormat> {
    return map { type ->
        type.toBarcodeFormat()
    }
}
