/*
 * Sends three intents to QrStore and records in one list both the labels it publishes and the
 * calls that reach the QrMainInputProducer through QrMainViewModel. Because both go into the same
 * list, it also shows their order: each label comes before the producer call caused by the same
 * intent.
 */
package qr.main

import app.card.qr.QrMainInputProducer
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The QR screen's store: each child's result picks the next child, the scan calls reach the main child. */
@RunWith(RobolectricTestRunner::class)
class QrStoreTest {

    @Test
    fun resultsPickTheChildAndReachTheMainChild() {
        val calls = mutableListOf<String>()
        // Each producer method only logs a tag, so calls records the order without any scanning
        // taking place.
        val producer = object : QrMainInputProducer {
            override fun startScan() { calls += "start" }
            override fun stopScan() { calls += "stop" }
            override fun retryScan() { calls += "retry" }
            override fun toggleFlashlight() { calls += "light" }
        }
        val store: Store = QrStore(QrMainViewModel(producer), DefaultStoreFactory())
        val labels = mutableListOf<QrState>()
        // Each label is appended to labels and also logs label into calls, interleaving it with
        // the producer calls.
        store.labels(observer(onNext = { labels += it; calls += "label" }))

        store.accept(QrIntent.ScanStart)
        store.accept(QrIntent.PhoneEntered("998901234567"))
        store.accept(QrIntent.Flashlight)

        assertSame(QrState.Success, labels[0])
        assertEquals("998901234567", (labels[1] as QrState.PhoneSent).phoneNumber)
        assertSame(QrState.Success, labels[2])
        // ScanStart gives a label and then start, PhoneEntered gives only a label, and Flashlight
        // gives a label and then light; stop and retry do not appear.
        assertEquals(listOf("label", "start", "label", "label", "light"), calls)
    }
}
