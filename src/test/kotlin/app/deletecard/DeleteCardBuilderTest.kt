/*
 * Builds the card settings component with DeleteCardBuilder over an in-memory card DAO and an
 * Order that records reorder calls, and binds its view into a themed FrameLayout. Tests click that
 * view and the dialog child, then check state, output, stored rows and the overlay slot. Settings
 * gives the component and the view one shared resumed lifecycle. The DAO work runs on real io
 * dispatchers, so every step sleeps and then idles the main looper before reading state or output.
 */
package app.deletecard

import android.os.Looper
import android.view.ContextThemeWrapper
import uz.korzinka.go.R
import android.widget.FrameLayout
import app.bankcard.settings.createView
import app.call.CallContract
import app.card.model2.SelrirenComponentDependencies
import app.card4.BrariRaEntityDao
import app.card5.BrariRa
import app.message2.BannerResult
import app.selriren.CardSettingsState
import app.ui.settings.SettingsBinding
import banner.MessageBannerManager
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.BalanceVisibilitySupport
import support.CardReorderSupport
import throttle.ClickThrottle
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** The pay card settings, built by [DeleteCardBuilder] and drawn by their screen view. */
@RunWith(RobolectricTestRunner::class)
class DeleteCardBuilderTest {

    private val phone = "998901234567"

    private class Cards(vararg cards: BrariRa) : BrariRaEntityDao {
        val rows = cards.toMutableList()
        override suspend fun getCardByPhone(phoneNumber: String) = rows.firstOrNull { it.phoneNumber == phoneNumber }
        override suspend fun deleteCard(card: BrariRa) { rows.remove(card) }
        override suspend fun getAllCards() = rows.toList()
        /**
         * clearZoodMain sets isMain to false on every row, and setZoodMain sets it only on rows
         * with the given phone. Both keep row order, so tests can compare the isMain values as a
         * list.
         */
        override suspend fun clearZoodMain() { rows.replaceAll { it.copy(isMain = false) } }
        override suspend fun setZoodMain(phoneNumber: String) { rows.replaceAll { if (it.phoneNumber == phoneNumber) it.copy(isMain = true) else it } }
        override suspend fun setFirstBankMain() = Unit
        override suspend fun setMainCard(phoneNumber: String, isMain: Boolean) = BrariRaEntityDao.Defaults.setMainCard(this, phoneNumber, isMain)
        override suspend fun deleteCardRow(card: BrariRa) = TODO()
        override suspend fun updateCardRow(card: BrariRa) = TODO()
        override suspend fun saveCardRow(card: BrariRa) = TODO()
        override suspend fun deleteAllCards() = TODO()
        override suspend fun getFirstPhoneNumber() = TODO()
        override suspend fun clearBankMain() = TODO()
        override suspend fun getCards() = TODO()
        override suspend fun clearBankMainCards() = TODO()
        override suspend fun updateCard(card: BrariRa) = TODO()
        override suspend fun insertCard(card: BrariRa) = TODO()
        override suspend fun saveCard(card: BrariRa) = TODO()
    }

    /**
     * Records the phone numbers passed to addPhoneCard and removePhoneCard. The pan-number calls
     * do nothing, and getCardsByNumber is always empty.
     */
    private class Order : CardReorderSupport {
        val added = mutableListOf<String>()
        val removed = mutableListOf<String>()
        override fun addPhoneCard(phoneNumber: String) { added += phoneNumber }
        override fun removePhoneCard(phoneNumber: String) { removed += phoneNumber }
        override fun getCardsByNumber(): Map<String, Int> = emptyMap()
        override fun addCard(panNumber: String) = Unit
        override fun removeCard(panNumber: String) = Unit
        override fun saveCards(cardList: List<String>) = Unit
    }

    /**
     * An inner class so it can read the outer phone. Each test builds one Settings, so each gets
     * its own DAO, Order, lifecycle and component.
     */
    private inner class Settings(vararg cards: BrariRa) {
        val dao = Cards(*cards)
        val order = Order()
        private val deps = object : SelrirenComponentDependencies {
            override fun balanceVisibilitySupport() = object : BalanceVisibilitySupport {
                override fun setBalanceVisible(visible: Boolean) = Unit
                override fun isVisible() = true
            }
            override fun cardReorderSupport() = order
            override fun dispatcherProvider() = DispatcherProviderImpl()
            override fun messageBannerManager() = object : MessageBannerManager {
                override fun show(result: BannerResult) = Unit
            }
            override fun resourceManager() = AndroidResourceProvider(RuntimeEnvironment.getApplication())
            override fun brariRaEntityDao() = dao
            override fun storeFactory() = DefaultStoreFactory()
        }
        private val lifecycle = LifecycleRegistry().apply { resume() }
        /**
         * The component is built for the test's phone, so the stored row with that phone is the
         * card it looks up and shows.
         */
        val rib = DeleteCardBuilder(deps).build(DefaultComponentContext(lifecycle), PhoneNumber(phone)) as DeleteCardComponent
        /**
         * The view is created on the same lifecycle that is already resumed, and is bound so tests
         * can click toggleSwitch, actionButton and descriptionText.
         */
        val view = SettingsBinding.bind(
            DefaultViewContext(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), lifecycle).createView(rib)
        )

        /** The state once the stored card is read (the read runs on the io dispatcher). */
        fun state(): CardSettingsState {
            // Makes up to 50 rounds of about 100 ms each and returns as soon as card is set.
            // Otherwise it returns the last state, so a card that never loads shows up as a failed
            // assertion rather than a hang.
            repeat(50) {
                idle()
                if ((rib.state.state as CardSettingsState).card != null) return rib.state.state as CardSettingsState
            }
            return rib.state.state as CardSettingsState
        }

        fun idle() {
            // Database work runs on the io dispatcher; give it time, then run what it posted back.
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun click(button: android.view.View) {
            // Zeroing lastClickTime and moving the looper clock on by a second let ClickThrottle
            // take each click, however soon after the previous one.
            ClickThrottle.lastClickTime = 0L
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            button.performClick()
            idle()
        }

        /**
         * The active child of childStack. Tests cast it to Present while the dialog shows and
         * expect Close once the dialog has ended.
         */
        fun overlay() = rib.childStack.value.active.instance as DeleteCardComponent.Slot

        /** The last output, once the io work and what it posts back have run; null if none came. */
        fun output(tries: Int = 30): Any? {
            // Each try idles, then waits at most 10 ms for the first value of connectorState. A
            // timeout gives null and moves on to the next try, so the worst case is roughly tries
            // × 110 ms.
            repeat(tries) {
                idle()
                runBlocking { withTimeoutOrNull(10) { rib.connectorState.flow().first() } }?.let { return it }
            }
            return null
        }
    }

    private fun card(phoneNumber: String, isMain: Boolean = false) =
        BrariRa(phoneNumber, BigDecimal("125000.5"), "a", 0L, "r", isMain, BrariRa.CardState.ACTIVE, null)

    @Test
    fun showsTheStoredCardWithItsBalanceAndMaskedNumber() {
        val settings = Settings(card(phone, isMain = true), card("998907654321"))

        val state = settings.state()

        // card() gives a balance of 125000.5, which is shown grouped by spaces with two decimals.
        // The phone is shown with a plus, its first five digits, five asterisks and its last two
        // digits.
        assertEquals("125 000.50", state.card!!.balance)
        assertEquals("+99890*****67", state.card!!.maskedPhoneNumber)
        // With two cards stored, the main switch can be changed, and linearLayout is visible. The
        // single-card test below shows both turned off.
        assertTrue(state.isMain)
        assertTrue(state.isMainEnabled)
        assertTrue(settings.view.toggleSwitch.isChecked)
        assertTrue(settings.view.linearLayout.visibility == android.view.View.VISIBLE)
    }

    @Test
    fun theMainSwitchOfTheOnlyCardCannotBeChanged() {
        val settings = Settings(card(phone))

        assertFalse(settings.state().isMainEnabled)
        assertFalse(settings.view.linearLayout.visibility == android.view.View.VISIBLE)
    }

    @Test
    fun deleteOpensTheDialogWhoseConfirmRemovesTheCardAndEndsTheSettings() {
        val settings = Settings(card(phone), card("998907654321"))
        settings.state()

        // The action button opens the delete dialog, which appears as the Present slot.
        settings.click(settings.view.actionButton)
        val dialog = (settings.overlay() as DeleteCardComponent.Slot.Present).component
        dialog.onPrimaryAction()
        settings.idle()

        // Confirming deletes only this phone's row and emits ByCardNumber carrying the phone. The
        // overlay then returns to Close.
        assertEquals(phone, (settings.output() as DeleteCardComponent.Config.ByCardNumber).cardNumber)
        assertEquals(listOf("998907654321"), settings.dao.rows.map { it.phoneNumber })
        assertTrue(settings.overlay() is DeleteCardComponent.Slot.Close)
    }

    @Test
    fun theDialogsCancelOnlyClosesTheOverlay() {
        val settings = Settings(card(phone), card("998907654321"))
        settings.state()

        settings.click(settings.view.actionButton)
        (settings.overlay() as DeleteCardComponent.Slot.Present).component.onSecondaryAction()
        settings.idle()

        assertTrue(settings.overlay() is DeleteCardComponent.Slot.Close)
        assertEquals(2, settings.dao.rows.size)
        // Three tries, roughly a third of a second, are enough to see that cancelling emits
        // nothing, without spending the default thirty.
        assertNull(settings.output(tries = 3))
    }

    @Test
    fun savingTheSwitchedMainFlagMakesTheCardMain() {
        // The other card starts out as main, so switching this one on is a real change in both
        // rows.
        val settings = Settings(card(phone), card("998907654321", isMain = true))
        settings.state()

        // toggleSwitch flips the main flag in state, and the click on descriptionText then saves
        // it.
        settings.click(settings.view.toggleSwitch)
        settings.click(settings.view.descriptionText)

        // The output follows the write, so it is awaited first.
        assertEquals(phone, (settings.output() as DeleteCardComponent.Config.ByPhoneNumber).phoneNumber)
        // In row order, this phone's card is now main and the other card's flag has been cleared.
        // The phone is also passed once to addPhoneCard.
        assertEquals(listOf(true, false), settings.dao.rows.map { it.isMain })
        assertEquals(listOf(phone), settings.order.added)
    }
}
