package app.loyalty.history

import android.os.Looper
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
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.CardReorderSupport
import java.lang.reflect.Proxy
import java.math.BigDecimal

/** The card order screen of the home, built by [HistoryBuilder] from the stored cards and the saved order. */
@RunWith(RobolectricTestRunner::class)
class HistoryBuilderTest {

    private val saved = mutableListOf<List<String>>()

    /** An interface whose calls are answered by [answer]. */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val deps = object : ChangeCardOrderDeps {
        override val storeFactory = DefaultStoreFactory()
        override val bankCardEntityDao = fake<SyncRepository> { name, _ ->
            if (name == "clearLocal") listOf(BankCardEntity(bankCardPanNumber = "bank", bankCardToken = "t", cardType = CardType.UZCARD, isActive = true, isMain = false, title = "Bank")) else null
        }
        override val norviTecEntityDao = fake<NewsDao> { name, _ ->
            if (name == "clear") listOf(NorviTecEntity(cardPanNumber = "loyal", cardToken = "t", isMain = true, qrCodeId = "q", title = "Loyal", xIdentifier = "x", yIdentifier = "y", zIdentifier = "z")) else null
        }
        override val brariRaEntityDao = fake<BrariRaEntityDao> { name, _ ->
            if (name == "getAllCards") listOf(BrariRa("998901234567", BigDecimal.ONE, "a", 0L, "r", false, BrariRa.CardState.ACTIVE, null)) else null
        }
        override val cardReorderSupport = fake<CardReorderSupport> { name, args ->
            when (name) {
                // The SelriRen card first, then the bank card; the loyalty card has no saved place.
                "getCardsByNumber" -> mapOf("998901234567" to 0, "bank" to 1)
                "saveCards" -> { @Suppress("UNCHECKED_CAST") saved += args[0] as List<String>; Unit }
                else -> null
            }
        }
    }

    private val rib = HistoryBuilder(deps)
        .buildWithoutData(DefaultComponentContext(LifecycleRegistry().apply { resume() })) as ChangeCardOrderComponent

    private fun cards(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (rib.state.state as ChangeCardOrderState).cards.map { it.cardId }
    }

    @Test
    fun showsTheStoredCardsInTheSavedOrderWithUnsavedOnesFirst() {
        assertEquals(listOf("loyal", "998901234567", "bank"), cards())
    }

    @Test
    fun aMovedOrderIsSavedAndTellsTheHome() {
        cards()

        rib.onItemsMoved(0, 2)
        rib.onSaveOrderClicked()

        assertEquals(listOf("bank", "998901234567", "loyal"), cards())
        assertEquals(listOf(listOf("bank", "998901234567", "loyal")), saved)
        val output = runBlocking { withTimeoutOrNull(1000) { (rib as Connectable).connectorState.flow().first() } }
        assertEquals(ChangeCardOrderComponent.Idle.Ready, output)
    }
}
