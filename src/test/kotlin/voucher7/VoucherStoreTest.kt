/*
 * Sends four intents to VoucherStore over VoucherIntentHandler and checks the published labels one
 * by one. Each intent should map to its action, and SubmitIntent's three fields should be carried
 * into ShowVoucherAction.
 */
package voucher7

import android.os.Looper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoucherStoreTest {

    @Test
    fun intentsBecomeTheirActionsAndSubmitCarriesTheVoucher() {
        val store: StoreHolder = VoucherStore(VoucherIntentHandler(), DefaultStoreFactory())
        val actions = mutableListOf<VoucherAction>()
        // On the test's main thread, Main.immediate starts collecting at once, before the first
        // intent is accepted.
        store.labels.onEach { actions += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))

        store.accept(VoucherIntent.BackIntent)
        store.accept(VoucherIntent.ConfirmIntent)
        store.accept(VoucherIntent.SubmitIntent(code = "KZ-4821", description = "10% off", expiryDate = "31.12.2026"))
        store.accept(VoucherIntent.CloseIntent)
        // Idling runs anything the store queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(VoucherAction.LoadAction, actions[0])
        assertSame(VoucherAction.ResetAction, actions[1])
        val shown = actions[2] as VoucherAction.ShowVoucherAction
        assertEquals(listOf("KZ-4821", "10% off", "31.12.2026"), listOf(shown.code, shown.description, shown.expiryDate))
        assertSame(VoucherAction.ClearAction, actions[3])
        // The count rules out any label beyond the four expected.
        assertEquals(4, actions.size)
    }
}
