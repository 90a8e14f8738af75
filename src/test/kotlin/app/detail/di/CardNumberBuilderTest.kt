/*
 * Routes an AltaNoRouter to CardSelected and checks the card choice that CardNumberBuilder builds:
 * its card list, its selection and its formatted balances. It then checks the output a new choice
 * sends through connectorState. All three dispatchers are Dispatchers.Main, so every coroutine,
 * the DAO reads included, is queued on the Robolectric main looper and runs only when idle drains
 * it. The NewsDao is a java Proxy that answers by method name.
 */
package app.detail.di

import android.os.Looper
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.evsatia.CardNumberDeps
import app.export.AltaNo
import app.export.AltaNoRouter
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProvider
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost

@RunWith(RobolectricTestRunner::class)
class CardNumberBuilderTest {

    /**
     * Token, QR id and title are built from the number, so each card stays distinct; isMain is
     * false on all three.
     */
    private fun card(number: String, status: AccountStatus, balance: String) = NorviTecEntity(
        cardPanNumber = number, balance = BigDecimal(balance), cardToken = "t$number", isMain = false,
        qrCodeId = "q$number", state = status, title = "Card $number",
        xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )

    /** The cards the database holds, as the DAO's clear gives them (its getLatest gives the main card alone). */
    private val stored = listOf(
        card("9860123456781111", AccountStatus.ACTIVE, "1234567.5"),
        card("9860123456782222", AccountStatus.INACTIVE, "10"),
        card("9860123456783333", AccountStatus.ACTIVE, "0"),
    )

    private val deps = object : CardNumberDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider = object : DispatcherProvider {
            override val main: CoroutineDispatcher = Dispatchers.Main
            override val io: CoroutineDispatcher = Dispatchers.Main
            override val default: CoroutineDispatcher = Dispatchers.Main
        }
        // Answers clear with all three stored cards and getLatest with the first one. Every other
        // method returns null.
        override val newsDao = Proxy.newProxyInstance(
            NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java),
        ) { _, method, _ -> when (method.name) { "clear" -> stored; "getLatest" -> stored.first(); else -> null } } as NewsDao
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theHistoryRouterOpensTheChoiceWithTheActiveCardsAndTheChoiceIsHandedOn() {
        val host = RibHost(DefaultComponentContext(LifecycleRegistry().apply { resume() }), null, "AltaNo")
        val router = AltaNoRouter(host, CardNumberBuilder(deps))
        // Before any push, the router shows EmptyChild.
        assertSame(AltaNo.Child.EmptyChild, router.router.value.active.instance)

        router.push(AltaNoRouter.RouterConfig.CardSelected("9860123456783333"))
        // Runs the queued build and DAO read, so the pushed child and its state are ready to read.
        idle()
        val rib = (router.router.value.active.instance as AltaNo.Child.RibChild).rib

        val cards = rib.state.value.cards
        // The INACTIVE card is left out and the order is kept, and only the pushed number is
        // selected. Balances are grouped by spaces with two decimals: 1234567.5 becomes 1 234
        // 567.50 and 0 becomes 0.00.
        assertEquals(listOf("9860123456781111", "9860123456783333"), cards.map { it.cardNumber })
        assertEquals(listOf(false, true), cards.map { it.isSelected })
        assertEquals(listOf("1 234 567.50", "0.00"), cards.map { it.balance })

        val outputs = mutableListOf<Any?>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { rib.connectorState.flow().collect { outputs += it } }
        // Drains the looper so the collector is subscribed before onCardNumberChanged emits.
        idle()
        rib.onCardNumberChanged("9860123456781111")
        idle()
        // Cancelling ends the collector once the output is in, so outputs holds exactly what the
        // choice sent.
        scope.cancel()

        val chosen = outputs.single() as CardNumberComponent.CardNumberIntent.CardNumberChanged
        assertEquals("9860123456781111", chosen.cardNumber)
    }
}
