/*
 * Builds the barcode scan screen through BarcodeScanComponent on a resumed lifecycle and a back
 * dispatcher, then drives it by submitting a code or pressing back. It reads what the screen hands
 * its parent from the connector's flow. Each test makes its own Scan, so tracked events and
 * outputs from one case never reach another. An eight-character code comes out as BarcodeScanned
 * with the configured type and exactly one tracked event. A three-character code and a back press
 * both come out as BarcodeScanCancelled.
 */
package barcodescan

import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import android.os.Looper
import app.state8.Selectable
import barcodescan.BarcodeScanContract.BarcodeScanIntent
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The barcode scan screen, built by [BarcodeScanComponent] through its graph. */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanComponentTest {

    /**
     * One screen with its fakes. The analytics fake records every EventParams event into tracked
     * and ignores the key/value overload.
     */
    private class Scan {
        val tracked = mutableListOf<EventParams>()
        private val deps = object : BarcodeScanDeps {
            override fun analyticsManager() = object : AnalyticsManager {
                override fun trackEvent(key: String, value: String?) = Unit
                override fun trackEvent(event: EventParams) { tracked += event }
            }
            override fun storeFactory() = DefaultStoreFactory()
        }
        /**
         * The dispatcher goes into the component context, so calling back.back() reaches the
         * screen's own back handling.
         */
        val back = BackDispatcher()
        /**
         * The registry is resumed before the component is built, so the screen starts in the
         * resumed state.
         */
        private val lifecycle = LifecycleRegistry().apply { resume() }
        /**
         * The config holds the single choice Done, and the first test expects that choice back as
         * the scanned code's type. The cast to BarcodeScanContract exposes submitBarcode and
         * connectorState.
         */
        val rib = BarcodeScanComponent(deps).build(
            DefaultComponentContext(lifecycle, backHandler = back),
            BarcodeTypeConfig(listOf(Selectable.Choice.Done)),
        ) as BarcodeScanContract

        /** What the screen hands its parent after [action] (the connector keeps the last value). */
        fun output(action: () -> Unit): Any? {
            // The action runs first, then the main looper is idled so work it posted there runs
            // before the flow is read.
            action()
            shadowOf(Looper.getMainLooper()).idle()
            // Takes the flow's first value, waiting at most 1000 ms; if nothing arrives in that
            // time the result is null and the test's cast or assertion fails.
            return runBlocking { withTimeoutOrNull(1000) { rib.connectorState.flow().first() } }
        }
    }

    @Test
    fun aCodeOfKnownLengthGoesOnWithItsType() {
        val scan = Scan()

        // Eight digits here is the accepted case; the second test's three digits is not.
        val out = scan.output { scan.rib.submitBarcode("12345678") } as BarcodeScanIntent.BarcodeScanned

        assertEquals(Selectable.Choice.Done, out.codeType)
        assertEquals("12345678", out.barcode)
        // A scanned code tracks exactly one event.
        assertEquals(1, scan.tracked.size)
    }

    @Test
    fun aCodeOfUnknownLengthAndBackBothEndTheScan() {
        val unknown = Scan()
        // Two separate screens, so each cancellation is read from its own connector.
        val back = Scan()

        assertSame(BarcodeScanIntent.BarcodeScanCancelled, unknown.output { unknown.rib.submitBarcode("123") })
        assertSame(BarcodeScanIntent.BarcodeScanCancelled, back.output { back.back.back() })
    }
}
