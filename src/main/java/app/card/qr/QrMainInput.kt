package app.card.qr

/**
 * The QR screen's input to its main child, made once by the QR screen's graph and called by the
 * QR store's executor: whether the scan runs and whether the flashlight is on.
 */
class QrMainInput : QrMainInputProducer {

    var isScanning = false
        private set

    var isFlashlightOn = false
        private set

    override fun startScan() {
        isScanning = true
    }

    override fun stopScan() {
        isScanning = false
    }

    override fun retryScan() {
        isScanning = true
    }

    override fun toggleFlashlight() {
        isFlashlightOn = !isFlashlightOn
    }
}
