/*
 * Runs the promotions list end to end under Robolectric. Each test builds a PromotionView through
 * PromotionViewProvider from hand-written PromotionDeps whose analytics and banner objects record
 * into the events and banners lists, and whose REST client is made from standIn's Retrofit. open
 * starts collecting the view's connectorState flow into a list, and awaitLoaded pumps the main
 * looper until the request state settles. Tests sign in on standIn before open, then check the
 * loaded state, the emitted events and the recorded analytics names and banners, or render the
 * view and click a row.
 */
package app.promotion.view

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.promotion.list2.createView
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.google.android.material.tabs.TabLayout
import throttle.ClickThrottle
import uz.korzinka.go.R
import uz.korzinka.go.ui.view.promotion.banner.PromotionBannerView
import org.robolectric.RuntimeEnvironment
import api.StandIn
import app.analytics.base.EventParams
import app.message2.BannerResult
import app.promotion.di.PromotionDeps
import app.promotion6.PromotionListState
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
import kotlinx.coroutines.launch
import network.PromotionRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import promotion.model.PromotionViewRenderer
import promotion.model.VoucherViewRenderer
import support.LanguageSourceSupport

/** The promotions list, built by its builder, loading its sections from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PromotionViewProviderTest {

    /**
     * Owns the server the promotion client talks to; stop() shuts it down after each test unless
     * the test already did so and cleared running.
     */
    private val standIn = StandIn()
    /**
     * Only the EventParams overload of trackEvent records anything, and only the event name, so
     * key/value calls never show up in the ordered assertion on this list.
     */
    private val events = mutableListOf<String>()
    private val banners = mutableListOf<BannerResult>()
    /**
     * JUnit 4 makes a new test instance per test method, so each test gets its own deps, lists and
     * standIn.
     */
    private val deps = object : PromotionDeps {
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { events += event.name }
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // Created from standIn's Retrofit, so every request the list makes goes to standIn's
        // server.
        override val promotionRestClient: PromotionRestClient = standIn.retrofit.create(PromotionRestClient::class.java)
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val storeFactory = DefaultStoreFactory()
        // The same instance the list receives; the reload test calls loadInput on it from outside
        // to start a new request.
        override val promotionInputState = PromotionInputState()
    }

    /**
     * Cleared by a test that stops standIn itself, so stop() does not stop it a second time.
     */
    private var running = true

    @After
    fun stop() {
        if (running) standIn.stop()
    }

    /**
     * The lifecycle is resumed before build, so the component is active at once;
     * PreselectedTabHolder carries the tab to open on, and the cast fails the test if the builder
     * returns another view type.
     */
    private fun open(tab: Tab): Pair<PromotionView, MutableList<Any?>> {
        val list = PromotionViewProvider(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }), PreselectedTabHolder(tab)
        ) as PromotionView
        val out = mutableListOf<Any?>()
        // The collector runs on the main dispatcher and is never cancelled, so events land in out
        // in emission order, which the first test reads by index.
        list.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return list to out
    }

    /**
     * Each round idles the main looper, then sleeps 20 ms so responses from other threads can
     * arrive: at most 250 rounds, about 5 s of sleep. It returns the first state marked success or
     * failure, and throws otherwise.
     */
    private fun PromotionView.awaitLoaded(): PromotionListState {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = state.state as PromotionListState
            // Accepts either outcome, so a state still marked with an earlier success also ends
            // the wait at once.
            if (state.requestState.isSuccess || state.requestState.isFailure) return state
            Thread.sleep(20)
        }
        error("the promotions did not load")
    }

    @Test
    fun theSectionsLoadOnThePreselectedTabAndAVoucherOpens() {
        standIn.signIn("998901234567")
        val (list, out) = open(Tab.Coupons)

        val state = list.awaitLoaded()
        // standIn answers this account with one promotion (id 7), one discount (id 8) and one
        // voucher.
        assertEquals(listOf(7), state.data.promotions.list.map { (it as PromotionViewRenderer).id })
        assertEquals("31.03.2027", (state.data.promotions.list.single() as PromotionViewRenderer).expiryDate)
        assertEquals(listOf(8), state.data.discounts.list.map { (it as PromotionViewRenderer).id })
        val voucher = state.data.vouchers.list.single() as VoucherViewRenderer
        assertEquals("W10-7781" to "31.01.2027", voucher.voucherCode to voucher.expiryDate)
        // scrollPosition holds the tab index: Coupons gives 2, the same position the view test
        // expects on the TabLayout.
        assertEquals(2, state.scrollPosition)

        // applyVoucher emits the voucher event and onClose the empty event; the idle below lets
        // both reach out.
        list.applyVoucher(voucher.voucherName, voucher.voucherCode)
        list.onClose()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = out[0] as PromotionView.PromotionEvent.VoucherEvent
        assertEquals("WINTER10" to "W10-7781", opened.voucherName to opened.voucherCode)
        assertEquals(PromotionView.PromotionEvent.EmptyEvent, out[1])
        // These two names are the whole list, so did_view_promotions is not recorded by the load
        // itself, only after the voucher was opened.
        assertEquals(listOf("did_open_voucher_info", "did_view_promotions"), events)
    }

    @Test
    fun theRoutersRequestReloadsAndAFailureLeavesEmptySectionsWithTheirTexts() {
        standIn.signIn("998901234567")
        val (list, _) = open(Tab.Promotions)
        list.awaitLoaded()
        // With the server gone, the reload below can only fail.
        standIn.stop()
        running = false

        // loadInput suspends, so it needs a coroutine; on the main dispatcher it starts right here
        // on the test thread.
        CoroutineScope(Dispatchers.Main.immediate).launch { deps.promotionInputState.loadInput() }
        // Runs the work the reload queued on the main looper before awaitLoaded checks, since
        // awaitLoaded stops on a state still marked with the earlier success.
        shadowOf(Looper.getMainLooper()).idle()
        val state = list.awaitLoaded()
        assertTrue(state.requestState.isFailure)
        assertTrue(state.data.vouchers.isEmptySection)
        // The texts come from the English resources, because the locale source always returns
        // Locale.ENGLISH.
        assertEquals("No vouchers", state.data.vouchers.emptyStrings.first)
        // Exactly one banner: the first, successful load showed none, and the failed reload showed
        // a Failure.
        assertTrue(banners.single() is BannerResult.Failure)
    }

    @Test
    fun theViewShowsThePreselectedSectionAndAVoucherTapReachesTheList() {
        standIn.signIn("998901234567")
        val (list, out) = open(Tab.Coupons)
        list.awaitLoaded()
        // TabLayout and the other Material widgets need a Material Components theme to inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)

        val view = DefaultViewContext(FrameLayout(context), LifecycleRegistry().apply { resume() }).createView(list)
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerViews attach their
        // children; without it getChildAt would return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)

        assertEquals(2, view.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        // Reads the first attached page and its first row; the title check shows that row is the
        // WINTER10 voucher.
        val page = view.findViewById<RecyclerView>(R.id.sectionList).getChildAt(0)
        val row = page.findViewById<RecyclerView>(R.id.itemList).getChildAt(0)
        assertEquals("10% off winter goods", (row as PromotionBannerView).getTitle().toString())
        // lastClickTime is shared ClickThrottle state that outlives a single test, and it is
        // pushed back before the click so the throttle compares against this value; RibBuilderTest
        // sets it to 0L the same way.
        ClickThrottle.lastClickTime = -10_000L
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The filter skips any other event in out and requires exactly one voucher event, the one
        // the tap produced.
        val opened = out.filterIsInstance<PromotionView.PromotionEvent.VoucherEvent>().single()
        assertEquals("WINTER10" to "W10-7781", opened.voucherName to opened.voucherCode)
    }
}
