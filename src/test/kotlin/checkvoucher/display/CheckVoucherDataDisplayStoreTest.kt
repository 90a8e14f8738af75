/*
 * Tests the check-voucher display store, built from its actor, a voucher model and a state keeper,
 * with init() called before use. One test checks that the Submit intent publishes a label and
 * keeps the voucher. The other checks that state saved by one store's keeper replaces the voucher
 * handed to a new store.
 */
package checkvoucher.display

import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import status.ConnectionStatus
import voucher.VoucherType
import voucher2.VoucherDetails
import voucher4.VoucherModel

@RunWith(RobolectricTestRunner::class)
class CheckVoucherDataDisplayStoreTest {

    private fun details(code: String) =
        VoucherDetails("50 000", "Any purchase", "10%", "31.12.2026", ConnectionStatus.values().first(), VoucherType.PERCENT, "10", code)

    private fun store(code: String, keeper: StateKeeperDispatcher) =
        CheckVoucherDataDisplayStore(CheckVoucherDataDisplayActor(), VoucherModel(details(code)), keeper, DefaultStoreFactory())
            .also { it.init() }

    @Test
    fun submitReportsCompletedAndLeavesTheVoucherShown() {
        val store = store("V-1", StateKeeperDispatcher())
        val results = mutableListOf<CheckVoucherDataDisplayResult>()
        // Subscribed before accept, so the label that Submit publishes reaches the list.
        store.labels(observer(onNext = { results += it }))

        store.accept(LoyaltyState.Submit)

        assertEquals(listOf<CheckVoucherDataDisplayResult>(CheckVoucherDataDisplayResult.Completed), results)
        // After Submit the details still equal those of a freshly built voucher with the same
        // code.
        assertEquals(details("V-1"), store.state.details)
    }

    @Test
    fun aSavedStateWinsOverTheVoucherPassedIn() {
        val first = StateKeeperDispatcher()
        store("V-1", first)
        val saved = first.save()

        // Built with code V-2 but restored from the first store's saved state, so V-1 comes back.
        val restored = store("V-2", StateKeeperDispatcher(saved))

        assertEquals("V-1", restored.state.details.voucherCode)
    }
}
