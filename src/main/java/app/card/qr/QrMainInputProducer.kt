package app.card.qr

/**
 * The QR screen's input to its main child: the QR store's executor ([qr.main.QrMainViewModel])
 * calls these as it takes the children's results.
 */
interface QrMainInputProducer {

    fun startScan()

    fun stopScan()

    fun retryScan()

    fun toggleFlashlight()
}
