/*
 * Robolectric tests that drive the pay card delete dialog from its buttons to its output. Each
 * test builds a fresh Dialog: it puts in-memory fakes behind DeleteCardDeps, builds the component
 * with CallBuilder for the fixed phone under a resumed lifecycle, and binds a ButtonRowBinding
 * view to it. A test clicks one button and drains the main looper, then checks four things: the
 * fake DAO's rows, the numbers removed from the card order, the banners shown, and the first value
 * of the component's connectorState flow. Delete removes the matching card and emits DialEvent,
 * and an unknown number still emits it; cancel emits DismissEvent and touches nothing.
 */
package app.call

import android.os.Looper
import android.widget.FrameLayout
import app.buttons.ButtonRowBinder.bind
import app.card4.BrariRaEntityDao
import app.card5.BrariRa
import app.deletecard2.DeleteCardDeps
import app.message2.BannerResult
import banner.MessageBannerManager
import binding.ButtonRowBinding
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.CardReorderSupport
import throttle.ClickThrottle
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** The pay card delete dialog, built by [CallBuilder] and shown by its button row. */
@RunWith(RobolectricTestRunner::class)
class CallBuilderTest {

    /**
     * The number every Dialog is built for; a test includes or leaves out a card with this number
     * to choose between the found and not-found paths.
     */
    private val phone = "998901234567"

    private class Cards(vararg cards: BrariRa) : BrariRaEntityDao {
        val rows = cards.toMutableList()
        /**
         * Gives the first row with the same number, or null when there is none; the unknown-number
         * test depends on that null.
         */
        override suspend fun getCardByPhone(phoneNumber: String) = rows.firstOrNull { it.phoneNumber == phoneNumber }
        /**
         * Removes the first row equal to the given card; with no equal row the list stays
         * unchanged.
         */
        override suspend fun deleteCard(card: BrariRa) { rows.remove(card) }
        override suspend fun deleteCardRow(card: BrariRa) = TODO()
        override suspend fun updateCardRow(card: BrariRa) = TODO()
        override suspend fun saveCardRow(card: BrariRa) = TODO()
        override suspend fun deleteAllCards() = TODO()
        override suspend fun getAllCards() = TODO()
        override suspend fun getFirstPhoneNumber() = TODO()
        override suspend fun clearBankMain() = TODO()
        override suspend fun setMainCard(phoneNumber: String, isMain: Boolean) = TODO()
        override suspend fun setFirstBankMain() = TODO()
        override suspend fun getCards() = TODO()
        override suspend fun clearZoodMain() = TODO()
        override suspend fun setZoodMain(phoneNumber: String) = TODO()
        override suspend fun clearBankMainCards() = TODO()
        override suspend fun updateCard(card: BrariRa) = TODO()
        override suspend fun insertCard(card: BrariRa) = TODO()
        override suspend fun saveCard(card: BrariRa) = TODO()
    }

    /**
     * Records only the numbers passed to removePhoneCard, in call order; every other member does
     * nothing or returns an empty map.
     */
    private class Order : CardReorderSupport {
        val removed = mutableListOf<String>()
        override fun removePhoneCard(phoneNumber: String) { removed += phoneNumber }
        override fun addPhoneCard(phoneNumber: String) = Unit
        override fun getCardsByNumber(): Map<String, Int> = emptyMap()
        override fun addCard(panNumber: String) = Unit
        override fun removeCard(panNumber: String) = Unit
        override fun saveCards(cardList: List<String>) = Unit
    }

    /**
     * It is an inner class so it can read phone. Its fields start in declaration order, so the
     * fakes and deps exist before the lifecycle, the component and the view are built.
     */
    private inner class Dialog(vararg cards: BrariRa) {
        val dao = Cards(*cards)
        val order = Order()
        val banners = mutableListOf<BannerResult>()
        /**
         * Each accessor returns the test's own fake, so anything the dialog does through deps
         * shows up in dao, order or banners; dispatcherProvider and storeFactory make a new
         * instance on each call.
         */
        private val deps = object : DeleteCardDeps {
            override fun cardReorderSupport() = order
            override fun dispatcherProvider() = DispatcherProviderImpl()
            override fun messageBannerManager() = object : MessageBannerManager {
                override fun show(result: BannerResult) { banners += result }
            }
            override fun resourceManager() = AndroidResourceProvider(RuntimeEnvironment.getApplication())
            override fun brariRaEntityDao() = dao
            override fun storeFactory() = DefaultStoreFactory()
        }
        /**
         * The lifecycle is resumed before the build, so the component and the bound view start
         * with it already resumed.
         */
        private val lifecycle = LifecycleRegistry().apply { resume() }
        /**
         * The cast throws ClassCastException if the builder returns anything other than a
         * CallContract.
         */
        val rib = CallBuilder(deps).build(DefaultComponentContext(lifecycle), PhoneNumber(phone)) as CallContract
        /**
         * DefaultViewContext.bind creates the row's view for the component, and ButtonRowBinding
         * wraps that view so tests can reach deleteButton and cancelButton.
         */
        val view = ButtonRowBinding.bind(
            DefaultViewContext(FrameLayout(RuntimeEnvironment.getApplication()), lifecycle).bind(rib)
        )

        fun click(button: android.view.View) {
            // The row drops a click within 500 ms of the last accepted one (kept across tests).
            ClickThrottle.lastClickTime = 0L
            // Advances the main looper clock by one second, past the 500 ms window, and runs
            // whatever is pending before the click.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            button.performClick()
            // Runs the work the click posted, so the DAO, order and banner effects are in place
            // before the test's asserts.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Waits at most 1000 ms for the first output. On timeout it returns null, which fails the
         * DialEvent cast or the DismissEvent equality check.
         */
        fun output() = runBlocking { withTimeoutOrNull(1000) { rib.connectorState.flow().first() } }
    }

    /**
     * All fields but the number are fixed, so two cards differ only in their phone numbers.
     */
    private fun card(phoneNumber: String) =
        BrariRa(phoneNumber, BigDecimal.TEN, "a", 0L, "r", true, BrariRa.CardState.ACTIVE, null)

    @Test
    fun deleteRemovesTheCardShowsTheBannerAndHandsOnItsNumber() {
        // A second card with another number shows that only the card matching phone is deleted.
        val dialog = Dialog(card(phone), card("998907654321"))

        dialog.click(dialog.view.deleteButton)

        assertEquals(listOf("998907654321"), dialog.dao.rows.map { it.phoneNumber })
        assertEquals(listOf(phone), dialog.order.removed)
        assertTrue(dialog.banners.single() is BannerResult.Success)
        assertEquals(phone, (dialog.output() as CallContract.CallEvent.DialEvent).phoneNumber)
    }

    @Test
    fun deleteOfAnUnknownNumberChangesNothingButStillHandsOnTheNumber() {
        val dialog = Dialog(card("998907654321"))

        dialog.click(dialog.view.deleteButton)

        assertEquals(1, dialog.dao.rows.size)
        assertTrue(dialog.order.removed.isEmpty())
        assertEquals(phone, (dialog.output() as CallContract.CallEvent.DialEvent).phoneNumber)
    }

    @Test
    fun cancelClosesWithoutDeleting() {
        val dialog = Dialog(card(phone))

        dialog.click(dialog.view.cancelButton)

        assertEquals(1, dialog.dao.rows.size)
        assertTrue(dialog.banners.isEmpty())
        assertEquals(CallContract.CallEvent.DismissEvent, dialog.output())
    }
}
