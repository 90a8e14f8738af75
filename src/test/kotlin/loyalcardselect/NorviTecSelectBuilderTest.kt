/*
 * Runs the loyalty-card choice over a real Room database under Robolectric, with a shadowed
 * open-helper factory. The tests insert NorviTecEntity rows through the DAO, build the component
 * with an optional chosen card and collect its outputs on the main dispatcher. Tapping an
 * unselected card makes it the only selection and emits SelectedCardChanged with it. Tapping the
 * selected card clears the choice and emits null. The add action emits MinimumNotReached with one
 * stored card and MaximumReached with five.
 */
package loyalcardselect

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.view.children
import androidx.core.view.isVisible
import app.promotion.card2.createView
import app.qr.binding.NorviTecBinding
import app.qr.binding.RecyclerBinding
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import java.time.Duration
import org.robolectric.Robolectric
import uz.korzinka.go.R
import app.calrevan.CalreVanEvent
import app.card5.NorviTecEntity
import app.cards.mapper.toCardItem
import app.data.model.AccountStatus
import app.di5.DatabaseModule
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import database.Database
import dispatchers.DispatcherProviderImpl
import fourth.FourthRib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.BalanceVisibilitySupport
import testsupport.ShadowSupportOpenHelperFactory
import java.math.BigDecimal

/**
 * The QR's loyalty card choice, built by its builder over the app's card table; its view
 * ([createView]) marks the chosen card and a tapped card becomes the choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportOpenHelperFactory::class], instrumentedPackages = ["database"])
class NorviTecSelectBuilderTest {

    /**
     * A database file is created on the test application and closed after each test.
     */
    private val database = Database.create(RuntimeEnvironment.getApplication(), "device-uuid")
    private val dao = DatabaseModule.provideNorviTecDao(database)
    private val deps = object : NorviTecSelectDeps {
        override val balanceVisibilitySupport = object : BalanceVisibilitySupport {
            override fun setBalanceVisible(visible: Boolean) {}
            override fun isVisible() = true
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val newsDao = dao
        override val storeFactory = DefaultStoreFactory()
    }

    @After
    fun close() = (database as androidx.room.RoomDatabase).close()

    /**
     * Every card has the balance 1234.5, which the list shows as "1 234.50": a space between
     * thousands and two decimals.
     */
    private fun card(number: String) = NorviTecEntity(
        cardPanNumber = number, balance = BigDecimal("1234.5"), cardToken = "t$number", isMain = false,
        qrCodeId = "q", state = AccountStatus.ACTIVE, title = "Card $number",
        xIdentifier = "7", yIdentifier = "1000", zIdentifier = "3",
    )

    /**
     * A fixed wait of 50 rounds of idle plus 10 ms, about half a second, with no condition
     * checked.
     */
    private fun idle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private val lifecycle = LifecycleRegistry().apply { resume() }

    private fun build(chosen: NorviTecEntity?, vararg cards: NorviTecEntity): Pair<FourthRib, List<Any?>> {
        // Rows are inserted before building so the component's first load already sees them.
        runBlocking { cards.forEach { dao.insert(it) } }
        val rib = NorviTecSelectBuilder(deps).build(
            DefaultComponentContext(lifecycle),
            NorviTecSelectInput(chosen?.toCardItem(true)?.value),
        ) as FourthRib
        val out = mutableListOf<Any?>()
        // Main.immediate runs on Robolectric's main looper, so outputs arrive only when the looper
        // is idled.
        rib.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        idle()
        return rib to out
    }

    @Test
    fun showsTheCardsWithTheChosenOneAndReportsTheNewChoice() {
        val first = card("8600000000000001")
        val second = card("8600000000000002")
        val (rib, out) = build(second, first, second)

        val shown = rib.state.value.loyalCards
        // Compared as sets because the display order is not asserted.
        assertEquals(setOf("8600000000000001", "8600000000000002"), shown.map { it.card.cardNumber }.toSet())
        assertEquals("8600000000000002", shown.single { it.isSelected }.card.cardNumber)
        assertEquals("1 234.50", shown.first().card.balance)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        parent.addView(DefaultViewContext(parent, lifecycle).createView(rib))
        idle()
        val rows = RecyclerBinding.bind(parent.getChildAt(0)).recyclerView.children.map(NorviTecBinding::bind).toList()
        // Each row's icon is visible exactly when its card is selected.
        assertEquals(shown.map { it.isSelected }, rows.map { it.iconView.isVisible })

        // The first unselected card becomes the new choice, so the index depends on display order
        // rather than on which card was inserted first.
        val index = shown.indexOfFirst { !it.isSelected }
        // Moving the clock on 1 s before the tap, as the other view tests do before throttled
        // clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rows[index].cardView.findViewById<View>(uikit.R.id.card_layout).performClick()
        idle()
        assertEquals(listOf(index), rib.state.value.loyalCards.withIndex().filter { it.value.isSelected }.map { it.index })
        assertEquals(shown[index].card, (out.last() as CalreVanEvent.SelectedCardChanged).card)

        // A tap on the chosen card clears the choice.
        rib.onCardSelect(index)
        idle()
        assertEquals(emptyList<Any>(), rib.state.value.loyalCards.filter { it.isSelected })
        assertNull((out.last() as CalreVanEvent.SelectedCardChanged).card)
    }

    @Test
    fun addingGoesOnBelowFiveCardsAndStopsAtFive() {
        val (rib, out) = build(null, card("8600000000000001"))
        rib.onAddClick()
        idle()
        // One stored card gives MinimumNotReached.
        assertEquals(CalreVanEvent.MinimumNotReached, out.last())

        // Inserts cards …0002 to …0005 into the same table, making five in all. The component
        // built earlier sees them at the next add tap.
        runBlocking { (2..5).forEach { dao.insert(card("860000000000000$it")) } }
        rib.onAddClick()
        idle()
        assertEquals(CalreVanEvent.MaximumReached, out.last())
    }
}
