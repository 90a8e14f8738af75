/*
 * Tests HistoryComponentBuilder against StandIn. At construction it signs the phone in and sends a
 * code, then confirms the code read from StandIn's log. It keeps the returned access token in a
 * BrariRa, which the DAO proxy returns for that phone. The deps are a hand-written PayHistoryDeps
 * whose REST client talks to StandIn and whose banner manager records results. The first test
 * checks the list's loaded rows and totals, goes through the calendar child and back, and checks
 * the filtered reload. The second checks that clearing the list sends EmptyConfiguration up
 * through connectorState.
 */
package app.router.component

import api.SelriRenRestClient
import api.StandIn
import app.card4.BrariRaEntityDao
import app.card5.BrariRa
import app.history2.SelriRenHistoryState
import app.loyalty.phone.PhoneInputView
import app.message2.BannerResult
import app.model6.PhoneNumberRequest
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import milania.BrariRaOtpConfirmRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payhistory.PayHistoryDeps
import result.Result
import support.LanguageSourceSupport
import testsupport.awaitMain

/**
 * The pay history, built by its builder for the payment account's phone, shows the account's
 * payments from the backend stand-in; asking for a range opens the calendar, and the range picked
 * there goes back to the list, which loads the payments of that range. Closing the list is the pay
 * history's output to its parent.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryComponentBuilderTest {

    /**
     * Signing in, sending the code and the proxy's phone check all use this value; if they differ,
     * the account is never found.
     */
    private val phone = "998901234567"
    /**
     * Property initialisers run top to bottom, so signIn happens before `pay` is created and
     * before `account` runs its calls.
     */
    private val standIn = StandIn().apply { signIn(phone) }
    private val pay = standIn.retrofit.create(SelriRenRestClient::class.java)
    private val banners = mutableListOf<BannerResult>()

    /** The account as the app stored it after confirming the account's code. */
    private val account = runBlocking {
        // Sending the code must come first, because the confirm step reads that code back from
        // StandIn's log.
        pay.sendCode(PhoneNumberRequest(phone))
        // The cast fails the test if the confirmation returns anything but Success.
        val token = (pay.confirmTelroLio(BrariRaOtpConfirmRequest(phone, standIn.codeFromLog(phone))) as Result.Success).value.data.accessToken
        // Only the token comes from the server; the other fields are fixed values.
        BrariRa(phone, BigDecimal("500000.00"), token, 0L, "r", true, BrariRa.CardState.ACTIVE, null)
    }

    private val deps = object : PayHistoryDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        // A dynamic proxy. The method name is checked first, so `args` is indexed only for
        // getCardByPhone; `args` is null for methods without parameters. Any other method, or any
        // other phone, gets null.
        override val brariRaEntityDao = Proxy.newProxyInstance(BrariRaEntityDao::class.java.classLoader, arrayOf(BrariRaEntityDao::class.java)) { _, method, args ->
            if (method.name == "getCardByPhone" && args[0] == phone) account else null
        } as BrariRaEntityDao
        override val selriRenRestClient = pay
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Reads the stack afresh on each call, so it sees the child after navigation.
     */
    private fun HistoryComponent.active() = childStack.value.active.instance

    /**
     * Throws ClassCastException while the calendar is active, so the later wait checks the active
     * child before calling this.
     */
    private fun HistoryComponent.list() = (active() as HistoryComponent.Child.SelriRenChild).component

    private fun PhoneInputView.listState() = state.state as SelriRenHistoryState

    /**
     * Flattens the rows of every group in the iteration order of `items.values`, which the order
     * assertion below depends on.
     */
    private fun SelriRenHistoryState.rows() = list.items.values.flatten()

    /**
     * Midnight of that day in the JVM's default zone, as epoch milliseconds, the form the
     * calendar's onDatesSelected takes here.
     */
    private fun millis(day: String) = LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun theAccountsPaymentsComeFromTheServerAndARangePickedInTheCalendarLoadsThemAgainFiltered() {
        val lifecycle = LifecycleRegistry()
        val history = HistoryComponentBuilder(deps).build(DefaultComponentContext(lifecycle), PhoneNumber(phone)) as HistoryComponent
        // The history is built under a lifecycle that is not yet resumed; it is resumed only now.
        lifecycle.resume()

        // Polls until the request has succeeded and three rows are present, reading the list's
        // state anew each time.
        awaitMain { history.list().listState().requestHistoryState.isSuccess && history.list().listState().rows().size == 3 }
        val all = history.list().listState()
        // The ids come back newest first.
        assertEquals(listOf("pay-2003", "pay-2002", "pay-2001"), all.rows().map { it.transactionId })
        assertEquals(listOf(false, true, true), all.rows().map { it.isPaid })
        // The expected debit groups thousands with a space and puts a comma before the decimals.
        assertEquals("184 500,00", all.debit)
        // All three payments came in one page.
        assertTrue(all.list.isLastPage)

        // submit on the list asks for a range, which makes the history push the calendar child.
        history.list().submit()
        awaitMain { history.active() is HistoryComponent.Child.CalendarChild }
        val calendar = (history.active() as HistoryComponent.Child.CalendarChild).component
        // Picks 10 to 30 November as start-of-day milliseconds; onConfirm hands the range back to
        // the list.
        calendar.onDatesSelected(millis("2026-11-10") to millis("2026-11-30"))
        calendar.onConfirm()

        // Waits until the list is active again and reloaded; only one payment falls in the range.
        awaitMain {
            history.active() is HistoryComponent.Child.SelriRenChild &&
                history.list().listState().requestHistoryState.isSuccess && history.list().listState().rows().size == 1
        }
        val filtered = history.list().listState()
        assertEquals("Chilonzor", filtered.rows().single().title)
        assertEquals("120 500,00", filtered.debit)
        // The title is built from the two picked dates as day and short month.
        assertEquals("10 Nov - 30 Nov", filtered.dateTitle.rangeDateText)
        // Neither load showed a banner.
        assertTrue(banners.isEmpty())
    }

    @Test
    fun closingTheListTellsThePayHistorysParent() {
        val lifecycle = LifecycleRegistry()
        val history = HistoryComponentBuilder(deps).build(DefaultComponentContext(lifecycle), PhoneNumber(phone)) as HistoryComponent
        lifecycle.resume()
        val out = mutableListOf<Any?>()
        // Collects on Main.immediate, so the collector is in place before clear is called.
        history.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))

        // Calling clear on the list closes it, and the history hands this up as
        // EmptyConfiguration.
        history.list().clear()
        awaitMain { out.isNotEmpty() }
        assertEquals(listOf<Any?>(HistoryComponent.Configuration.EmptyConfiguration), out)
    }
}
