/*
 * Builds the voucher's coupon QR component through CouponBuilder in a resumed lifecycle with a
 * Coupon. The test checks that the store's state carries the coupon's three fields. It collects
 * the component's outputs on the main thread, and records the names of analytics events passed as
 * EventParams. Calling dismiss and then retry, followed by one idle, must give the outputs Confirm
 * then Cancel. It must also give the back-button event then the pay-button event, in that order.
 */
package ui.coupon

import analytics3.AnalyticsManager
import android.os.Looper
import app.analytics.base.EventParams
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voucher.details.VoucherDetailsQrState
import voucherdetails.qr.VoucherDetailsQrDependencies

/** The voucher's coupon QR, built by its builder: it shows the coupon and tells where to go next. */
@RunWith(RobolectricTestRunner::class)
class CouponBuilderTest {

    /**
     * Event names in the order they are tracked. Calls with a plain key and value are not
     * recorded.
     */
    private val events = mutableListOf<String>()
    private val deps = object : VoucherDetailsQrDependencies {
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { events += event.name }
        }
        override val storeFactory = DefaultStoreFactory()
    }

    @Test
    fun theCouponShowsAndBackReturnsToTheVoucherWhilePayGoesOnToTheQr() {
        val rib = CouponBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            Coupon("W10-7781", "10% off winter goods", "31.01.2027")
        ) as CouponRib
        val out = mutableListOf<Any?>()
        // Main.immediate starts collecting at once on the main thread, so the outputs from the
        // calls below are caught.
        rib.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))

        // The state holds the coupon's code, text and date as given.
        assertEquals(VoucherDetailsQrState("W10-7781", "10% off winter goods", "31.01.2027"), rib.state.state)
        // The asserts pair each call with its effects: dismiss yields Confirm with the back-button
        // event, and retry yields Cancel with the pay-button event.
        rib.dismiss()
        rib.retry()
        // Runs the posted work so the collector has received both outputs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(CouponRib.Action.Confirm, CouponRib.Action.Cancel), out)
        assertEquals(listOf("did_tap_voucher_qr_back_button", "did_tap_voucher_qr_pay_button"), events)
    }
}
