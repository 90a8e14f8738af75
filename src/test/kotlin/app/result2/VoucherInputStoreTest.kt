/*
 * Drives the voucher code input store, which VoucherStoreFactory builds over a
 * VoucherInputExecutor whose VoucherRestClient comes from the StandIn's retrofit. Each test gets a
 * fresh store from store(), with recorders attached: analytics event names go into events, shown
 * banners into banners, and published labels into the returned list. The test enters a code first
 * and then sends ResetIntent. Only after that does it wait with idleUntil for a label or banner to
 * arrive and for loading to end.
 */
package app.result2

import analytics3.AnalyticsManager
import api.StandIn
import app.analytics.base.EventParams
import app.message2.BannerResult
import app.voucher.check.VoucherStoreFactory
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import network.VoucherRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rib.RibHost
import status.ConnectionStatus
import testsupport.idleUntil
import voucher.VoucherType

/** The voucher code input's store, checking codes against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoucherInputStoreTest {

    /**
     * The StandIn is signed in at construction, before any store is built, and stop() shuts it
     * down after each test.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    private val events = mutableListOf<String>()
    private val banners = mutableListOf<BannerResult>()

    @After
    fun stop() = standIn.stop()

    /**
     * Returns the store together with its label list. The observer is attached right after
     * creation, so no label published during a check is missed.
     */
    private fun store(): Pair<CheckVoucherDataInputStore, MutableList<VoucherInputResult>> {
        // Only the EventParams overload records anything, so events holds event names and never
        // key/value tracking calls.
        val analytics = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { events += event.name }
        }
        val banner = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        val executor = VoucherInputExecutor(analytics, DispatcherProviderImpl(), banner, standIn.retrofit.create(VoucherRestClient::class.java))
        val host = RibHost(DefaultComponentContext(LifecycleRegistry()), null, "input")
        val store = VoucherStoreFactory.createStore(host, executor, DefaultStoreFactory())
        val results = mutableListOf<VoucherInputResult>()
        store.labels(observer(onNext = { results += it }))
        return store to results
    }

    @Test
    fun anEnteredCodeIsCheckedAndItsVoucherComesBack() {
        val (store, results) = store()

        // The state keeps the code upper-cased: lower-case input comes back in capitals in
        // voucherCode.
        store.accept(VoucherInputIntent.CodeEnteredIntent("gift2026abcdef"))
        assertEquals("GIFT2026ABCDEF", store.state.voucherCode)
        store.accept(VoucherInputIntent.ResetIntent)
        // Both conditions are awaited because a label can arrive before responseIsLoading drops
        // back. The final assertFalse relies on this wait.
        idleUntil { results.isNotEmpty() && !store.state.responseIsLoading }

        // single() also proves that exactly one label was published for the one check.
        val details = (results.single() as VoucherInputResult.DetailsResult).details
        assertEquals("GIFT2026ABCDEF", details.voucherCode)
        assertEquals(ConnectionStatus.ACTIVE, details.status)
        assertEquals(VoucherType.SUM, details.type)
        assertEquals("100000", details.balance)
        // A successful check records exactly one analytics event.
        assertEquals(listOf("voucher_check_success"), events)
        assertFalse(store.state.responseIsLoading)
    }

    @Test
    fun anUnknownCodeShowsTheServersErrorAndNothingIsPublished() {
        val (store, results) = store()

        store.accept(VoucherInputIntent.CodeEnteredIntent("NOSUCHVOUCHER1"))
        store.accept(VoucherInputIntent.ResetIntent)
        // The wait is on banners rather than results, because a failing check publishes no label
        // to wait for.
        idleUntil { banners.isNotEmpty() && !store.state.responseIsLoading }

        assertEquals(1, banners.size)
        assertEquals(emptyList<VoucherInputResult>(), results)
    }
}
