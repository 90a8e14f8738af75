/*
 * Tests the ChangeCardOrderComponent built by HistoryBuilder. Three DAO doubles each supply one
 * card: a bank card, a loyalty card and a BrariRa card. A cardReorderSupport double supplies the
 * saved positions and records every list it is asked to save. The first test checks the initial
 * order. The second drives onItemsMoved and onSaveOrderClicked and checks the new order, the saved
 * list and the Idle.Ready output. The third inflates the real screen, drags a row with synthetic
 * touch events, clicks the save button and checks both the store and the visible rows.
 */
package app.loyalty.history

import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.feature.reorder.inflateReorderScreen
import app.card4.BrariRaEntityDao
import app.card4.NewsDao
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.card5.BrariRa
import app.card5.NorviTecEntity
import app.cache.Connectable
import app.data.model.CardType
import card.order.ChangeCardOrderDeps
import cardorder.ChangeCardOrderState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.CardReorderSupport
import throttle.ClickThrottle
import uz.korzinka.go.R
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.Duration

/** The card order screen of the home, built by [HistoryBuilder] from the stored cards and the saved order. */
@RunWith(RobolectricTestRunner::class)
class HistoryBuilderTest {

    /**
     * Each saveCards call appends its whole list, so the number of entries equals the number of
     * saves.
     */
    private val saved = mutableListOf<List<String>>()

    /** An interface whose calls are answered by [answer]. */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val deps = object : ChangeCardOrderDeps {
        override val storeFactory = DefaultStoreFactory()
        // Only "clearLocal" returns data; every other call returns null.
        override val bankCardEntityDao = fake<SyncRepository> { name, _ ->
            if (name == "clearLocal") listOf(BankCardEntity(bankCardPanNumber = "bank", bankCardToken = "t", cardType = CardType.UZCARD, isActive = true, isMain = false, title = "Bank")) else null
        }
        override val norviTecEntityDao = fake<NewsDao> { name, _ ->
            if (name == "clear") listOf(NorviTecEntity(cardPanNumber = "loyal", cardToken = "t", isMain = true, qrCodeId = "q", title = "Loyal", xIdentifier = "x", yIdentifier = "y", zIdentifier = "z")) else null
        }
        // The BrariRa's first constructor argument becomes its cardId, as the assertions below
        // show.
        override val brariRaEntityDao = fake<BrariRaEntityDao> { name, _ ->
            if (name == "getAllCards") listOf(BrariRa("998901234567", BigDecimal.ONE, "a", 0L, "r", false, BrariRa.CardState.ACTIVE, null)) else null
        }
        // For "saveCards", args[0] is recorded and Unit is returned as the method's result.
        override val cardReorderSupport = fake<CardReorderSupport> { name, args ->
            when (name) {
                // The SelriRen card first, then the bank card; the loyalty card has no saved place.
                "getCardsByNumber" -> mapOf("998901234567" to 0, "bank" to 1)
                "saveCards" -> { @Suppress("UNCHECKED_CAST") saved += args[0] as List<String>; Unit }
                else -> null
            }
        }
    }

    /**
     * The component is built on an already resumed lifecycle, fresh for each test instance.
     */
    private val rib = HistoryBuilder(deps)
        .buildWithoutData(DefaultComponentContext(LifecycleRegistry().apply { resume() })) as ChangeCardOrderComponent

    /**
     * The looper is idled first so pending main-thread work is applied before the state is read.
     * The cast fails if the state is not a ChangeCardOrderState.
     */
    private fun cards(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (rib.state.state as ChangeCardOrderState).cards.map { it.cardId }
    }

    @Test
    fun showsTheStoredCardsInTheSavedOrderWithUnsavedOnesFirst() {
        // "loyal" has no saved place and comes first. The others follow their saved indices:
        // 998901234567 at 0, then bank at 1.
        assertEquals(listOf("loyal", "998901234567", "bank"), cards())
    }

    @Test
    fun aMovedOrderIsSavedAndTellsTheHome() {
        // The initial load is settled before the move, so the move acts on the three cards.
        cards()

        // From [loyal, 998901234567, bank], the expected result [bank, 998901234567, loyal] is
        // positions 0 and 2 exchanged, not a remove-and-insert.
        rib.onItemsMoved(0, 2)
        rib.onSaveOrderClicked()

        assertEquals(listOf("bank", "998901234567", "loyal"), cards())
        // Exactly one save is expected, and it holds the moved order.
        assertEquals(listOf(listOf("bank", "998901234567", "loyal")), saved)
        // The wait for the first output is limited to one second. On timeout, output is null and
        // the assertion fails.
        val output = runBlocking { withTimeoutOrNull(1000) { (rib as Connectable).connectorState.flow().first() } }
        assertEquals(ChangeCardOrderComponent.Idle.Ready, output)
    }

    /**
     * Collects the text of every TextView under this view, depth first, in child order.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theScreensListShowsTheCardsAndARowDraggedDownAndSavedReachesTheStore() {
        // A set-up activity gives the views a window. The themed wrapper lets the inflated layout
        // resolve AppTheme attributes.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        // The screen gets its own resumed lifecycle and is bound to the same component as the
        // other tests.
        val view = inflateReorderScreen(DefaultViewContext(parent, LifecycleRegistry().apply { resume() }), rib)
        parent.addView(view)
        val recycler = view.findViewById<RecyclerView>(R.id.recyclerView)
        val looper = shadowOf(Looper.getMainLooper())
        // layout() advances the looper by one second for posted work. It then measures and lays
        // out the parent at a fixed 1080 by 4000, so the RecyclerView has a size in which to place
        // its rows.
        fun layout() {
            looper.idleFor(Duration.ofSeconds(1))
            parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            parent.layout(0, 0, 1080, 4000)
        }
        layout()
        assertEquals(3, recycler.childCount)
        // On failure, the first row's texts are shown as the assertion message.
        assertTrue(recycler.getChildAt(0).texts().toString(), "Loyal" in recycler.getChildAt(0).texts())
        assertTrue("998901234567" in recycler.getChildAt(1).texts())

        // A long press on the first row, then a drag down past the second row's bottom.
        val first = recycler.getChildAt(0)
        val second = recycler.getChildAt(1)
        val x = first.width / 2f
        // Every touch is aimed at the horizontal and vertical centre of the first row.
        val y = first.top + first.height / 2f
        val start = SystemClock.uptimeMillis()
        // Every event shares the same down time, start, so together they form one gesture.
        fun touch(action: Int, dy: Float) =
            recycler.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        // Waiting a second after the down lets a long press register before any move.
        looper.idleFor(Duration.ofSeconds(1))
        // For example, with both rows 200 px tall, dy = 200 + 100 = 300 px.
        val dy = second.height + minOf(first.height, second.height) / 2f
        // The drag is split into four moves of a quarter of dy each, ending at the full distance.
        for (step in 1..4) touch(MotionEvent.ACTION_MOVE, dy * step / 4)
        touch(MotionEvent.ACTION_UP, dy)
        layout()
        // lastClickTime is shared state on ClickThrottle. Zeroing it keeps a time left over from
        // an earlier click from affecting this one.
        ClickThrottle.lastClickTime = 0L
        view.findViewById<View>(R.id.button).performClick()
        layout()

        // The drag exchanged the first two rows, and the single save holds that order.
        assertEquals(listOf(listOf("998901234567", "loyal", "bank")), saved)
        // The visible list has been redrawn with the moved card in the first row.
        assertTrue(recycler.getChildAt(0).texts().toString(), "998901234567" in recycler.getChildAt(0).texts())
    }
}
