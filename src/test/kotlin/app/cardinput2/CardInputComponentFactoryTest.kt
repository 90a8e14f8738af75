/*
 * Tests the delete-card dialog that CardInputComponentFactory builds over DeleteBankCardDeps. Its
 * analytics, card DAO and card order are Proxy objects that record calls into events and
 * removedFromOrder, while banners collects shown banners. deps takes the one card the DAO should
 * know, or null for none, which decides whether a delete happens. dialog builds the dialog for a
 * card number and starts collecting its connector outputs into outputs. onBack and onSubmit are
 * the calls that drive it.
 */
package app.cardinput2

import analytics3.AnalyticsManager
import android.os.Looper
import app.analytics.base.EventParams
import app.bankcard.delete.DeleteBankCardDeps
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.data.model.CardType
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.CardReorderSupport

/** The delete-card dialog, built by its builder over its Dagger graph. */
@RunWith(RobolectricTestRunner::class)
class CardInputComponentFactoryTest {

    /**
     * Filled by the collector started in dialog, shared by every dialog a test builds.
     */
    private val outputs = mutableListOf<Any?>()
    private val banners = mutableListOf<BannerResult>()
    private val events = mutableListOf<EventParams>()
    private val removedFromOrder = mutableListOf<String>()

    private fun deps(stored: BankCardEntity?) = object : DeleteBankCardDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // Records only trackEvent calls whose first argument is an EventParams. Every call returns
        // null.
        override val analyticsManager = Proxy.newProxyInstance(
            AnalyticsManager::class.java.classLoader, arrayOf(AnalyticsManager::class.java)
        ) { _, method, args -> if (method.name == "trackEvent" && args[0] is EventParams) events += args[0] as EventParams; null } as AnalyticsManager
        // The device's bank cards: [stored] is the only one, found by its number.
        override val bankCardDao = Proxy.newProxyInstance(
            SyncRepository::class.java.classLoader, arrayOf(SyncRepository::class.java)
        ) { _, method, args -> if (method.name == "fetchRecord" && args[0] == stored?.bankCardPanNumber) stored else null } as SyncRepository
        // Records each number passed to removeCard, in call order.
        override val cardReorderSupport = Proxy.newProxyInstance(
            CardReorderSupport::class.java.classLoader, arrayOf(CardReorderSupport::class.java)
        ) { _, method, args -> if (method.name == "removeCard") removedFromOrder += args[0] as String; null } as CardReorderSupport
        override val dispatcherProvider = object : DispatcherProvider {
            override val main = Dispatchers.Main
            override val io = Dispatchers.IO
            override val default = Dispatchers.Default
        }
        override val messageBannerManager = object : MessageBannerManager { override fun show(result: BannerResult) { banners += result } }
        override val resourceManager = object : ResourceManager {
            override fun getString(resId: Int) = "text $resId"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = "text $resId"
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        }
    }

    /**
     * Collecting starts right after build on Main.immediate, so outputs emitted once the main
     * looper runs are caught.
     */
    private fun dialog(deps: DeleteBankCardDeps, cardNumber: String): CardInput {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val dialog = CardInputComponentFactory(deps).build(context, CardInputState(cardNumber, true)) as CardInput
        CoroutineScope(Dispatchers.Main.immediate).launch { dialog.connectorState.flow().collect { outputs += it } }
        return dialog
    }

    /**
     * Five looper passes with 10 ms sleeps let background work come back to main before the
     * checks.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    @Test
    fun closingReportsSubmitToTheParent() {
        // Even with no stored card, closing emits Submit.
        dialog(deps(null), "8600111122223333").onBack()
        idle()

        assertTrue(outputs.single() is CardInput.Intent2.Submit)
    }

    @Test
    fun aCardNotOnTheDeviceIsNotDeletedAndNothingIsReported() {
        // A number the DAO cannot find leads to no output, no banner, no event and no removal.
        dialog(deps(null), "8600111122223333").onSubmit()
        idle()

        assertEquals(emptyList<Any?>(), outputs)
        assertTrue(banners.isEmpty() && events.isEmpty() && removedFromOrder.isEmpty())
    }

    @Test
    fun aStoredCardIsDeletedTakenOutOfTheOrderAndReportedByItsNumber() {
        val card = BankCardEntity(
            bankCardPanNumber = "8600111122223333", bankCardToken = "token-1", cardType = CardType.UZCARD,
            isActive = true, isMain = false, title = "Salary",
        )
        // The number matches the stored entity's pan, so fetchRecord returns it and the delete
        // goes through.
        dialog(deps(card), "8600111122223333").onSubmit()
        idle()

        // The output carries the deleted card's number for the parent.
        assertEquals("8600111122223333", (outputs.single() as CardInput.Intent2.CardNumberChanged).cardNumber)
        assertEquals(listOf("8600111122223333"), removedFromOrder)
        assertTrue(banners.single() is BannerResult.Success)
        // Exactly one analytics event is tracked for the delete.
        assertEquals(1, events.size)
    }
}
