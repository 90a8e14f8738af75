/*
 * Builds the check-voucher store through EntityStoreProvider for one RibHost and feeds it five
 * intents. It then reads the labels the store publishes and the code the CodeValidator ends up
 * holding. It also checks that a second create call for the same host returns the same store.
 */
package voucher.check

import android.os.Looper
import app.voucher4.CodeValidator
import app.voucher4.RedeemScreen
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost
import status.ConnectionStatus
import storefactory2.EntityStoreProvider
import voucher2.VoucherDetails

/** The check voucher flow's store, as its provider keeps it for the screen. */
@RunWith(RobolectricTestRunner::class)
class CheckVoucherStoreTest {

    private val host = RibHost(DefaultComponentContext(LifecycleRegistry()), null, "check")

    @Test
    fun eachIntentEndsInItsResultAndAnEnteredCodeGoesToTheInput() = runBlocking {
        val validator = CodeValidator()
        val store = EntityStoreProvider.create(host, VoucherExecutor(validator), DefaultStoreFactory())
        val results = mutableListOf<VoucherResult>()
        // Labels are subscribed before any intent, so the first one, Loaded, is caught.
        store.labels(observer(onNext = { results += it }))
        val details = VoucherDetails("50 000", "Any purchase", "10%", "31.12.2026", ConnectionStatus.values().first(), voucher.VoucherType.SUM, "50 000", "ABCDEFGHIJKLMN")

        store.accept(VoucherIntent.SelectVoucher(details))
        store.accept(VoucherIntent.EnterCode("ABCDEFGHIJKLMN"))
        store.accept(VoucherIntent.Refresh)
        store.accept(VoucherIntent.Dismiss)
        store.accept(VoucherIntent.Load)
        // Idling the main looper runs the work queued there, so the labels and the validator's
        // value are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ABCDEFGHIJKLMN", (validator.flow().first() as RedeemScreen.CodeInput.Code).code)

        assertSame(details, (results[0] as VoucherResult.Loaded).voucherData)
        // The test expects one label per intent, in the order sent: EnterCode, Refresh, Dismiss
        // and Load give Reset, Loading, Empty and Reset.
        assertEquals(listOf(VoucherResult.Reset, VoucherResult.Loading, VoucherResult.Empty, VoucherResult.Reset), results.drop(1))
        assertSame(store, EntityStoreProvider.create(host, VoucherExecutor(validator), DefaultStoreFactory()))
    }
}
