/*
 * Has VoucherBuilder build its screen for one VoucherDetails under a resumed lifecycle. It checks
 * that the state shows those details, that no output exists before the action, and that onRetry
 * publishes Actions.Ready.
 */
package voucher4

import android.os.Looper
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import checkvoucher.display.CheckVoucherDataDisplayState
import feedback.newstore.NewStoreSelectDeps
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import status.ConnectionStatus
import voucher.VoucherType
import voucher2.VoucherDetails

/** The check-voucher data display screen, built by [VoucherBuilder] for the voucher it is shown. */
@RunWith(RobolectricTestRunner::class)
class VoucherBuilderTest {

    private val details = VoucherDetails(
        "50 000", "Voucher", "10%", "31.12.2026", ConnectionStatus.values().first(), VoucherType.PERCENT, "10", "AB12CD",
    )

    private val deps = object : NewStoreSelectDeps {
        override val storeFactory = DefaultStoreFactory()
    }

    private fun build(): PromotionDetailsOverviewIntent =
        VoucherBuilder(deps).build(DefaultComponentContext(LifecycleRegistry().apply { resume() }), VoucherModel(details))
            as PromotionDetailsOverviewIntent

    /**
     * Reads the last replayed value without collecting, so it gives null when nothing was emitted.
     * The cast relies on the connector's flow being a SharedFlow.
     */
    private fun PromotionDetailsOverviewIntent.output(): Any? =
        (connectorState.flow() as SharedFlow<Any?>).replayCache.lastOrNull()

    @Test
    fun theScreenShowsItsVoucherAndReportsReadyOnItsAction() {
        val screen = build()
        assertEquals(details, (screen.state.value as CheckVoucherDataDisplayState).details)
        assertNull(screen.output())

        screen.onRetry()
        // Idling runs what onRetry queued on the main looper before the output is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(PromotionDetailsOverviewIntent.Actions.Ready, screen.output())
    }
}
