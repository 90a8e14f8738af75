/*
 * Turns each QrIntent into a published QrState label. The executor's Message type is Nothing, so
 * it never changes the store's ActivityList state and only emits labels. ScanStart, ScanStop,
 * ScanRetry and Flashlight publish Success and then call the input producer.
 */
package qr.main

import app.card.qr.QrMainInputProducer
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class QrMainViewModel(
    private val qrMainInputProducer: QrMainInputProducer,
) : CoroutineExecutor<QrIntent, Nothing, ActivityList, Nothing, QrState>() {
    
    override fun executeIntent(intent: QrIntent) {
        when (intent) {
            is QrIntent.ScanStart -> {
                // Success is published before the producer call, so observers see the label before
                // scanning starts.
                publish(QrState.Success)
                qrMainInputProducer.startScan()
            }
            is QrIntent.ScanStop -> {
                publish(QrState.Success)
                qrMainInputProducer.stopScan()
            }
            is QrIntent.ScanRetry -> {
                publish(QrState.Success)
                qrMainInputProducer.retryScan()
            }
            is QrIntent.ManualEntry -> publish(QrState.Idle)
            is QrIntent.CardSelect -> publish(QrState.Scanning)
            is QrIntent.OpenHelp -> publish(QrState.Paused)
            is QrIntent.OpenSettings -> publish(QrState.Processing)
            is QrIntent.PhoneEntered -> publish(QrState.PhoneSent(intent.phoneNumber))
            is QrIntent.Confirm -> publish(QrState.Error)
            is QrIntent.Close -> publish(QrState.Closed)
            is QrIntent.Flashlight -> {
                publish(QrState.Success)
                qrMainInputProducer.toggleFlashlight()
            }
        }
    }
}
