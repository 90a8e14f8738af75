/*
 * Tests that VoucherListBuilder builds a VoucherListComponent that opens on the list child and
 * then routes to the details, to the lottery, or closes. The deps are a VoucherListDeps fake that
 * answers each method by name from the `services` map. `open` builds the component under a
 * lifecycle that is already resumed. It records every value of connectorState, so the tests can
 * read what the component hands to its parent. Each test signs in to StandIn, drives the list
 * child's rib directly, and idles the Robolectric main looper so posted work runs; then it checks
 * the active child, the recorded outputs and the banners.
 */
package app.router.bind

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.benefits.BenefitsParent
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.request.RequestHandler
import app.review.ReviewHost
import app.router.bind.VoucherListComponent.Child
import app.stack.VoucherListView.ChildSlot
import app.voucher.list.VoucherListDeps
import app.voucher3.VoucherInfo
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.PromotionRestClient
import network.VoucherRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.AppReviewSupport
import support.LanguageSourceSupport
import testsupport.awaitMain
import voucher.card.VoucherCardViewRenderer

/** The voucher list, built by its builder over its graph: a picked voucher's details, the card's lottery, closing. */
@RunWith(RobolectricTestRunner::class)
class VoucherListBuilderTest {

    /**
     * StandIn supplies the Retrofit instance that both REST clients are created from, and `stop`
     * shuts it down after each test.
     */
    private val standIn = StandIn()
    /**
     * Every result the banner manager was asked to show, in order; the first test expects exactly
     * one here, a Failure.
     */
    private val banners = mutableListOf<BannerResult>()
    /**
     * The keys are JVM getter names, because the deps fake looks a service up by the name of the
     * called method; for a name not in this map, the lookup returns null.
     */
    private val services = mapOf(
        "getStoreFactory" to DefaultStoreFactory(),
        "getAnalyticsManager" to object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        },
        "getDispatcherProvider" to DispatcherProviderImpl(),
        "getLanguageSourceSupport" to object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        },
        "getMessageBannerManager" to object : MessageBannerManager {
            // Records the result instead of displaying it, so a failed load can be asserted on.
            override fun show(result: BannerResult) { banners += result }
        },
        "getResourceManager" to AndroidResourceProvider(RuntimeEnvironment.getApplication()),
        "getActivityLauncher" to fake<ActivityLauncher>(),
        "getNewsDao" to fake<NewsDao> { name, _ -> if (name == "clear") emptyList<Any>() else null },
        "getRequestHandler" to object : RequestHandler {
            // Every URL yields null.
            override suspend fun execute(url: String): String? = null
        },
        "getVoucherRestClient" to standIn.retrofit.create(VoucherRestClient::class.java),
        "getPromotionRestClient" to standIn.retrofit.create(PromotionRestClient::class.java),
        "getAppReviewSupport" to fake<AppReviewSupport>(),
        "getReviewManager" to fake<ReviewHost>(),
    )

    /**
     * Runs after each test, so StandIn does not outlive it.
     */
    @After
    fun stop() = standIn.stop()

    private fun open(): Pair<VoucherListComponent, MutableList<Any?>> {
        // Its text fields match the VoucherCardViewRenderer that the tests pick, so the list has
        // exactly this one card to select.
        val vouchers = listOf(VoucherInfo(null, "Winter", "10% off", "WINTER10", "NO-SUCH", null, BenefitsParent.PROMOTION))
        // The lifecycle is resumed before build, so the component is built already active; the
        // cast fails the test if the builder returns another type.
        val master = VoucherListBuilder(fake<VoucherListDeps> { name, _ -> services[name] }).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            VoucherPayload(1, "8600123412341234", vouchers, BenefitsParent.PROMOTION)
        ) as VoucherListComponent
        val out = mutableListOf<Any?>()
        // Dispatchers.Main.immediate starts the collector at once on the main thread, so it is in
        // place before any step of the test emits.
        master.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return master to out
    }

    /**
     * Reads the component's current state on each access, so it sees the child after every
     * navigation.
     */
    private val VoucherListComponent.active get() = state.value.active.instance

    @Test
    fun aVoucherPickedOnTheListOpensItsDetailsAndTheirClosingClosesTheList() {
        standIn.signIn("998901234567")
        val (master, out) = open()
        // The cast also asserts that the component opens on the list child.
        val list = (master.active as Child.VoucherListChild).rib
        // Selecting a card routes inside the list's own router, whose active child is read through
        // routerState after idling.
        list.selectCard(VoucherCardViewRenderer(null, "Winter", "10% off", "WINTER10", "NO-SUCH", null))
        // Runs the work the selection posted to the main looper before the list's router is read.
        shadowOf(Looper.getMainLooper()).idle()
        ((list.routerState.value.active.instance as ChildSlot.RibChild).rib).onContinueClick()
        // Lets the master switch to the details child after the continue click.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(master.active is Child.VoucherDetailsChild)

        // The server knows no such voucher: the details close, and with them the list.
        awaitMain("the list did not close") { out.isNotEmpty() }
        // Exactly one output, Empty: the closing was handed up once, and a second emission would
        // fail this.
        assertEquals(listOf<Any?>(VoucherListComponent.VoucherListState.Empty), out)
        // single() also fails when no banner, or more than one, was shown.
        assertTrue(banners.single() is BannerResult.Failure)
    }

    @Test
    fun theListsCloseIsHandedUpAndTheCardsDetailsOpenItsLottery() {
        standIn.signIn("998901234567")
        val (master, out) = open()
        val list = (master.active as Child.VoucherListChild).rib
        // Closing the list hands Empty up through the master's connectorState once the looper is
        // idled.
        list.onClose()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(VoucherListComponent.VoucherListState.Empty), out)

        // The same list rib still takes a card selection after its close has been handed up.
        list.selectCard(VoucherCardViewRenderer(null, "Winter", "10% off", "WINTER10", "NO-SUCH", null))
        shadowOf(Looper.getMainLooper()).idle()
        ((list.routerState.value.active.instance as ChildSlot.RibChild).rib).onHelpClick()
        // Here the card's child gets a help click, not a continue click, and this switches the
        // master to the lottery child.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(master.active is Child.LotteryChild)
    }
}
