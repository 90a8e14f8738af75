package app.card.qr

import app.config.CacheConfig

/**
 * The QR screen's input to its main child, made once by the QR screen's graph: the QR store's
 * executor calls it as it takes the children's results, and the main child's connector reads what
 * it hands on ([RouterScreen.RouterActions]) through its primary cache.
 */
class QrMainInput : CacheConfig(), QrMainInputProducer {

    override fun startScan() {
        dispatch(RouterScreen.RouterActions.ActionOpen)
    }

    override fun stopScan() {
        dispatch(RouterScreen.RouterActions.ActionClose)
    }

    override fun retryScan() {
        dispatch(RouterScreen.RouterActions.ActionBack)
    }

    override fun toggleFlashlight() {
        dispatch(RouterScreen.RouterActions.ActionNone)
    }
}
