/*
 * Exercises the card settings menu built by SettingsBuilder. It runs on a real Room database,
 * opened under the ShadowSupportOpenHelperFactory shadow, and on StandIn's Retrofit. open() signs
 * in, stores one card for a given number and status, builds the menu and collects its outputs. The
 * tests move through the overlay stack (NoneChild, ChangeStatusChild, DeleteCardChild) by calling
 * menu and sheet callbacks, and they wait with awaitMain. The deps getters return types unrelated
 * to their names, such as getAnalytics returning a dispatcher provider, so a getter's type is what
 * matters.
 */
package app.stack7

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card.binding.CardSettingsBinding
import app.card3.CardComponent
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.data.model.CardBackground
import app.di5.DatabaseModule
import app.message2.BannerResult
import banner.MessageBannerManager
import binding.ButtonRowBinding
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import database.Database
import delete.createDeleteConfirmView
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import melritix.NorviTecSettingsMenuDeps
import mitavan.NorviTecSettingsMenuState
import norvitec.view.createView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.BalanceVisibilitySupport
import support.CardReorderSupport
import testsupport.ShadowSupportOpenHelperFactory
import testsupport.awaitMain
import throttle.ClickThrottle
import topup.PaymentScreen
import uz.korzinka.go.R
import java.time.Duration

/**
 * The loyalty card settings menu, built by its builder over its graph, on the app's database and
 * the backend stand-in: it shows the stored card, opens the block and unblock sheets and the
 * delete sheet over itself, and hands its parent the phone change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportOpenHelperFactory::class], instrumentedPackages = ["database"])
class SettingsBuilderTest {

    /**
     * The REST client the menu uses is built from this StandIn's Retrofit; stop() ends it after
     * each test.
     */
    private val standIn = StandIn()
    private val phone = "998901234567"
    private val number = "8600123412341234"
    /**
     * A fresh database on the test application for each test instance, closed in stop().
     */
    private val database = Database.create(RuntimeEnvironment.getApplication(), "device-uuid")
    /**
     * The same DAO serves the menu, through getAuthStore, and the tests, which insert and read
     * cards with it.
     */
    private val cards = DatabaseModule.provideNorviTecDao(database)
    /**
     * Every banner the menu shows. A delete expects exactly one Success, and a refused delete
     * exactly one Failure.
     */
    private val banners = mutableListOf<BannerResult>()

    private val deps = object : NorviTecSettingsMenuDeps {
        override fun getAuthStore() = cards
        override fun getRepository() = fake<CardReorderSupport>()
        override fun router() = fake<BalanceVisibilitySupport>()
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNetwork() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getImageLoader() = fake<ResourceManager>()
        override fun getSettings(): NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
    }

    /** The click throttle's last time outlives a test, while the clock starts afresh in each. */
    @Before
    fun resetThrottle() {
        ClickThrottle.lastClickTime = 0L
    }

    @After
    fun stop() {
        // StandIn is stopped first, then the database is closed through its RoomDatabase type.
        standIn.stop()
        (database as androidx.room.RoomDatabase).close()
    }

    /**
     * Each call gives a new AppTheme-themed FrameLayout and a resumed lifecycle, with no activity.
     */
    private fun viewContext() = DefaultViewContext(
        FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)),
        LifecycleRegistry().apply { resume() })

    /**
     * The cast of overlayState is unchecked, and the getter returns the stack's active child.
     */
    @Suppress("UNCHECKED_CAST")
    private val SettingsView.overlay get() = (overlayState as Value<ChildStack<*, SettingsView.Child>>).value.active.instance

    /**
     * Stores the card as main, titled "Family" and with the last CardBackground, so the tests can
     * check the title, background index and saved background. runBlocking makes the insert finish
     * before the builder runs.
     */
    private fun open(number: String = this.number, status: AccountStatus = AccountStatus.ACTIVE): Pair<SettingsView, List<Any?>> {
        standIn.signIn(phone)
        runBlocking {
            cards.insert(NorviTecEntity(cardPanNumber = number, cardToken = "card-token-1", isMain = true, qrCodeId = "qr",
                state = status, title = "Family", background = CardBackground.entries.last(),
                xIdentifier = "x", yIdentifier = "y", zIdentifier = "z"))
        }
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val menu = SettingsBuilder(deps).build(context, CardNumber(number)) as SettingsView
        val outputs = mutableListOf<Any?>()
        // Unconfined starts the collection at once in the calling thread, so outputs emitted after
        // open returns are caught; the scope is never cancelled.
        CoroutineScope(Dispatchers.Unconfined).launch { menu.connectorState.flow().collect { outputs += it } }
        return menu to outputs
    }

    @Test
    fun theMenuShowsTheCardAndOpensItsSheets() {
        val (menu, outputs) = open()
        val view = CardSettingsBinding.bind(viewContext().createView(menu))

        // The state fills in from the stored card once its number appears.
        awaitMain { (menu.state.value as NorviTecSettingsMenuState).cardNumber == number }
        val state = menu.state.value as NorviTecSettingsMenuState
        assertEquals("Family", state.oneTimeTitle)
        // There is one background item per CardBackground entry, and the index is lastIndex,
        // matching the stored card.
        assertEquals(CardBackground.entries.size, state.backgroundItems.items.size)
        assertEquals(CardBackground.entries.lastIndex, state.backgroundIndex)
        assertTrue(menu.overlay is SettingsView.Child.NoneChild)
        awaitMain { view.menuList.adapter?.itemCount == CardBackground.entries.size }
        assertEquals("Family", view.input.text.toString())

        // One second of looper time passes before the first click, which puts the clock that far
        // past the throttle's reset time of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // blockButton opens ChangeStatusChild, and its PaymentScreen's onBack closes it.
        // onEditClick and onCancel below open and close the same child.
        view.blockButton.performClick()
        awaitMain { menu.overlay is SettingsView.Child.ChangeStatusChild }
        (menu.overlay.rib as PaymentScreen).onBack()
        awaitMain { menu.overlay is SettingsView.Child.NoneChild }

        menu.onEditClick()
        awaitMain { menu.overlay is SettingsView.Child.ChangeStatusChild }
        menu.onCancel()
        awaitMain { menu.overlay is SettingsView.Child.NoneChild }

        // onBack opens DeleteCardChild, and that child's onBackClicked closes it again.
        menu.onBack()
        awaitMain { menu.overlay is SettingsView.Child.DeleteCardChild }
        (menu.overlay.rib as CardComponent).onBackClicked()
        awaitMain { menu.overlay is SettingsView.Child.NoneChild }

        // onDeleteClick emits exactly one ShowCardEvent for the stored number.
        menu.onDeleteClick()
        awaitMain { outputs.isNotEmpty() }
        assertEquals(number, (outputs.single() as SettingsView.Event.ShowCardEvent).cardNumber)
    }

    @Test
    fun deletingTheCardRemovesItAndHandsThatOnToTheParent() {
        val (menu, outputs) = open()

        menu.onBack()
        awaitMain { menu.overlay is SettingsView.Child.DeleteCardChild }
        // The delete sheet's view is built from the DeleteCardChild's rib, and its deleteButton is
        // clicked after a second of looper time.
        val sheet = viewContext().createDeleteConfirmView(menu.overlay.rib as CardComponent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ButtonRowBinding.bind(sheet).deleteButton.performClick()

        awaitMain { outputs.isNotEmpty() }
        // The delete shows in four places: a DeleteCardEvent for the number, the backend log line,
        // no row left in the DAO, and one Success banner.
        assertEquals(number, (outputs.single() as SettingsView.Event.DeleteCardEvent).cardNumber)
        assertTrue(standIn.backend.log().contains("Card $number removed from $phone"))
        assertEquals(null, runBlocking { cards.getById(number) })
        assertTrue(banners.single() is BannerResult.Success)
    }

    @Test
    fun aCardTheServerRefusesToDeleteStaysWithAFailureBanner() {
        // The server refuses to delete this number, so onPayClicked leaves one Failure banner, no
        // output, the stored row and the open sheet.
        val other = "8600000000000000"
        val (menu, outputs) = open(other)

        menu.onBack()
        awaitMain { menu.overlay is SettingsView.Child.DeleteCardChild }
        (menu.overlay.rib as CardComponent).onPayClicked()

        awaitMain { banners.isNotEmpty() }
        assertTrue(banners.single() is BannerResult.Failure)
        assertTrue(outputs.isEmpty())
        assertTrue(runBlocking { cards.getById(other) } != null)
        assertTrue(menu.overlay is SettingsView.Child.DeleteCardChild)
    }

    /**
     * Reads back the stored card; the cast throws if the row is gone.
     */
    private fun stored() = runBlocking { cards.getById(number) } as NorviTecEntity

    @Test
    fun savingAMainCardKeepsItMain() {
        val (menu, outputs) = open()
        awaitMain { (menu.state.value as NorviTecSettingsMenuState).cardNumber == number }
        assertTrue((menu.state.value as NorviTecSettingsMenuState).isMain)

        // onRefresh saves the card. Any output means the save ended, after which the row must
        // still be main.
        menu.onRefresh()
        awaitMain { outputs.isNotEmpty() }
        assertTrue(stored().isMain)
    }

    @Test
    fun savingABlockedCardKeepsItsLook() {
        val (menu, outputs) = open(status = AccountStatus.BLOCKED)
        awaitMain { (menu.state.value as NorviTecSettingsMenuState).cardNumber == number }

        // Saving a BLOCKED card leaves its stored background as the last CardBackground.
        menu.onRefresh()
        awaitMain { outputs.isNotEmpty() }
        assertEquals(CardBackground.entries.last(), stored().background)
    }
}
