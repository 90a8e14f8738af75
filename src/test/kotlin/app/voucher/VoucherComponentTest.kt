/*
 * Builds the voucher list with VoucherComponent over a model for one promotion voucher. Its deps
 * record analytics event names and requested image URLs. Selecting a card requests its image
 * through the request handler and opens a prize child in the router overlay. The prize's actions
 * then either close that child or reach the list's connector output, which each test collects into
 * a list.
 */
package app.voucher

import analytics3.AnalyticsManager
import android.os.Looper
import api.fake
import app.analytics.base.EventParams
import app.benefits.BenefitsParent
import app.launch.ActivityLauncher
import app.promotion.lottery3.LotteryBenefitState
import app.request.RequestHandler
import app.stack.VoucherListModel
import app.stack.VoucherListView
import app.stack.VoucherListView.ChildSlot
import app.stack.VoucherListView.VoucherListConfig
import app.voucher3.VoucherInfo
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voucher.card.VoucherCardViewRenderer
import voucherdi.VoucherDeps

/** The voucher list screen, built by its builder over its graph: a picked card's prize, its code, back, close. */
@RunWith(RobolectricTestRunner::class)
class VoucherComponentTest {

    /**
     * Names of tracked EventParams; the key and value overload records nothing.
     */
    private val events = mutableListOf<String>()
    private val images = mutableListOf<String>()
    private val deps = object : VoucherDeps {
        override val storeFactory = DefaultStoreFactory()
        override val activityLauncher = fake<ActivityLauncher>()
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { events += event.name }
        }
        override val requestHandler = object : RequestHandler {
            // Records each requested URL and answers with one fixed cache path.
            override suspend fun execute(url: String): String { images += url; return "/cache/cup.png" }
        }
    }
    private val vouchers = listOf(VoucherInfo("img", "Prize", "You won", "Cup", "C-1", null, BenefitsParent.PROMOTION))
    /**
     * The card picked in the tests; its last field is the image URL that must reach the request
     * handler.
     */
    private val card = VoucherCardViewRenderer("img", "Prize", "You won", "Cup", "C-1", "https://img/cup.png")

    private fun open(): Pair<VoucherListView, MutableList<Any?>> {
        // The model's 7 and card number are not used by the prize; they come back only in the
        // details output of the second test.
        val list = VoucherComponent(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            VoucherListModel(7, "8600123412341234", vouchers, BenefitsParent.PROMOTION)
        ) as VoucherListView
        val out = mutableListOf<Any?>()
        // Main.immediate runs the collector at once on the main thread, so outputs are appended in
        // emit order while the looper is idled.
        list.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return list to out
    }

    /**
     * The router overlay's current child, which is EmptyChild while no prize is open.
     */
    private val VoucherListView.overlay get() = routerState.value.active.instance

    @Test
    fun aPickedCardOpensItsPrizeAndItsCodeIsHandedUp() {
        val (list, out) = open()
        assertEquals(VoucherListState(vouchers), list.state.state)
        assertTrue(list.overlay is ChildSlot.EmptyChild)

        // After idling, the card's image URL has been requested once and the prize child is
        // active.
        list.selectCard(card)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("https://img/cup.png"), images)
        val prize = (list.overlay as ChildSlot.RibChild).rib
        assertEquals("Prize", (prize.state.state as LotteryBenefitState).title)

        // Continue on the prize turns into the list's voucher code output with name and code, and
        // tracks did_open_voucher_info.
        prize.onContinueClick()
        shadowOf(Looper.getMainLooper()).idle()
        val code = out.single() as VoucherListConfig.VoucherCodeConfig
        assertEquals("Cup" to "C-1", code.voucherName to code.voucherCode)
        assertTrue("did_open_voucher_info" in events)
    }

    @Test
    fun backClosesThePrizeWhileItsHelpOpensTheCardsDetailsAndCloseIsHandedUp() {
        val (list, out) = open()
        list.selectCard(card)
        shadowOf(Looper.getMainLooper()).idle()
        val prize = (list.overlay as ChildSlot.RibChild).rib

        // All three are fired before one idle. Help's details output comes first, back empties the
        // overlay without an output, and close is handed up second, for exactly two outputs.
        prize.onHelpClick()
        list.onBack()
        list.onClose()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.overlay is ChildSlot.EmptyChild)
        val details = out[0] as VoucherListConfig.VoucherDetailsConfig
        // The details carry the model's card id, card number and parent, not anything from the
        // picked card.
        assertEquals(Triple(7, "8600123412341234", BenefitsParent.PROMOTION), Triple(details.cardId, details.codeCard, details.parent))
        assertEquals(VoucherListConfig.CloseConfig, out[1])
        assertEquals(2, out.size)
    }
}
