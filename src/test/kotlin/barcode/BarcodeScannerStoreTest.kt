/*
 * Checks how BarcodeScannerStore turns read codes into labels and analytics. Each read code gives
 * one label, whose type is chosen by the code's length, and one tracked event whose params hold
 * success. Worked through: 13 characters give Busy, 8 give Done and 14 give Idle. 3 characters, or
 * a StackConfig, give the plain Idle event with success false.
 */
package barcode

import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import app.state8.Selectable
import barcodescan.BarcodeTypeConfig
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerStoreTest {

    /**
     * The params of each EventParams event, in order.
     */
    private val tracked = mutableListOf<Map<String, Any?>>()
    private val analytics = object : AnalyticsManager {
        override fun trackEvent(key: String, value: String?) {}
        override fun trackEvent(event: EventParams) { tracked += event.params }
    }

    private fun store(): BarcodeScannerStore = BarcodeScannerStore(
        BarcodeScannerReducer(analytics),
        BarcodeTypeConfig(listOf(Selectable.Choice.Busy)),
        DefaultStoreFactory(),
    )

    @Test
    fun readCodesAreTypedByLengthAndCountedAsScans() {
        val store = store()
        val events = mutableListOf<BarcodeScannerEvent>()
        // Labels are observed before any accept, so every event is kept.
        store.labels(observer(onNext = { events += it }))

        store.accept(ItemBinding.BarcodeRead("4780000000001"))
        store.accept(ItemBinding.BarcodeRead("12345678"))
        store.accept(ItemBinding.BarcodeRead("12345678901234"))

        assertEquals(
            listOf(
                BarcodeScannerEvent.BarcodeDecoded(Selectable.Choice.Busy, "4780000000001"),
                BarcodeScannerEvent.BarcodeDecoded(Selectable.Choice.Done, "12345678"),
                BarcodeScannerEvent.BarcodeDecoded(Selectable.Choice.Idle, "12345678901234"),
            ),
            events,
        )
        // Each of the three decoded reads tracks success true.
        assertEquals(List(3) { mapOf("success" to true) }, tracked)
    }

    @Test
    fun aCodeOfUnknownLengthOrAGivenUpScanIsAFailedScan() {
        val store = store()
        val events = mutableListOf<BarcodeScannerEvent>()
        store.labels(observer(onNext = { events += it }))

        store.accept(ItemBinding.BarcodeRead("123"))
        store.accept(ItemBinding.StackConfig)

        // A failed scan emits the plain Idle event, which carries no code.
        assertEquals(listOf<BarcodeScannerEvent>(BarcodeScannerEvent.Idle, BarcodeScannerEvent.Idle), events)
        assertEquals(List(2) { mapOf("success" to false) }, tracked)
    }
}
