/*
 * Builds the promotions node through PromotionNodeBuilder, with an AppComponent whose getters come
 * from services, over a StandIn server that each test signs in to. The node's stack starts on
 * ListChild. A voucher applied from the list pushes VoucherChild, which closes itself when the
 * server rejects the code. The list's onClose is handed up as ListMarker.Instance on
 * connectorState. An ItemBinding registered as the screen factory carries requests in from the
 * parent: dispatching DetailsMarker.Instance makes the list load again. The last test renders the
 * node's view and taps the first promotion row.
 */
package app.promotion.ui2

import analytics3.AnalyticsManager
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.promotion.view.PromotionView
import app.promotion.view.Tab
import app.promotion4.AppComponent
import app.promotion6.PromotionListState
import app.rib.stack.createView
import app.vouchers.VoucherRib
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import presenter.Screen
import promotion.model.VoucherViewRenderer
import support.LanguageSourceSupport
import testsupport.awaitMain
import uz.korzinka.go.R
import uz.korzinka.go.ui.view.promotion.banner.PromotionBannerView

/** The promotions node, built by its builder over its graph: its list, a voucher's details, its output. */
@RunWith(RobolectricTestRunner::class)
class PromotionNodeBuilderTest {

    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()
    /**
     * Passed in as getScreenFactory, so the test can dispatch into the node the way its parent
     * would.
     */
    private val input = ItemBinding()
    private val services = mapOf(
        "getStoreFactory" to DefaultStoreFactory(),
        "getScreenFactory" to input,
        "getAnalyticsManager" to object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        },
        "getDispatcherProvider" to DispatcherProviderImpl(),
        "getLanguageSourceSupport" to object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        },
        "getMessageBannerManager" to object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        },
        "getResourceManager" to AndroidResourceProvider(RuntimeEnvironment.getApplication()),
        "getActivityLauncher" to fake<ActivityLauncher>(),
        "getNewsDao" to fake<NewsDao> { name, _ -> if (name == "clear") emptyList<Any>() else null },
        "getPromotionRestClient" to standIn.retrofit.create(PromotionRestClient::class.java),
        "getVoucherRestClient" to standIn.retrofit.create(VoucherRestClient::class.java),
    )
    private val deps = fake<AppComponent> { name, _ -> services[name] }

    /**
     * Cleared by the test that stops the server itself, so stop() does not stop it a second time.
     */
    private var running = true

    @After
    fun stop() {
        if (running) standIn.stop()
    }

    /**
     * Instance of the active child on the node's stack.
     */
    private val PromotionRouterScope.active get() = node.value.active.instance

    @Test
    fun aVoucherPickedOnTheListOpensItsDetailsAndClosingTheListIsHandedUp() {
        standIn.signIn("998901234567")
        val node = PromotionNodeBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }), PromotionPayload(Tab.Coupons)
        ) as PromotionRouterScope
        val out = mutableListOf<Any?>()
        node.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))

        val list = (node.active as PromotionRouterScope.Child.ListChild).rib
        awaitMain("the promotions did not load") { (list.state.state as PromotionListState).requestState.isSuccess }
        // single() requires the server to return exactly one voucher, which is cast to
        // VoucherViewRenderer to read its name.
        val voucher = (list.state.state as PromotionListState).data.vouchers.list.single() as VoucherViewRenderer
        assertEquals(2, (list.state.state as PromotionListState).scrollPosition)

        list.applyVoucher(voucher.voucherName, "NO-SUCH")
        // Idling runs the push, so the details are active with their overview child before the
        // rejection closes them.
        shadowOf(Looper.getMainLooper()).idle()
        val details = (node.active as PromotionRouterScope.Child.VoucherChild).rib
        assertTrue(details.state.value.active.instance is VoucherRib.VoucherChild.OverviewRibChild)
        // The server knows no such voucher: its details close and the list is back.
        awaitMain("the voucher details did not close") { node.active is PromotionRouterScope.Child.ListChild }
        // Exactly one banner is shown for the rejected code, and it is a failure.
        assertTrue(banners.single() is BannerResult.Failure)

        list.onClose()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the list is the node's only output; the voucher's open and close were not handed
        // up.
        assertEquals(listOf<Any?>(PromotionRouterScope.ListMarker.Instance), out)
    }

    @Test
    fun theParentsRequestReloadsTheList() {
        standIn.signIn("998901234567")
        val node = PromotionNodeBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }), PromotionPayload(Tab.Promotions)
        ) as PromotionRouterScope
        val list = (node.active as PromotionRouterScope.Child.ListChild).rib
        awaitMain("the promotions did not load") { (list.state.state as PromotionListState).requestState.isSuccess }
        // The server is stopped after the first load, so the reload requested below fails, which
        // shows that a new request was made.
        standIn.stop()
        running = false

        // The parent's request comes in through the screen factory binding, not through the list.
        input.dispatch(PromotionRouterScope.DetailsMarker.Instance)
        awaitMain("the list did not load again") { (list.state.state as PromotionListState).requestState.isFailure }
        // The first load showed no banner, so the single failure banner belongs to the reload.
        assertTrue(banners.single() is BannerResult.Failure)
    }

    // The node's view shows its list child, the promotions the stand-in gave; a voucher tapped opens its details.
    @Test
    fun theViewShowsThePromotionsListAndAVoucherTappedOpensItsDetails() {
        standIn.signIn("998901234567")
        val lifecycle = LifecycleRegistry().apply { resume() }
        val node = PromotionNodeBuilder(deps).build(DefaultComponentContext(lifecycle), PromotionPayload(Tab.Coupons)) as PromotionRouterScope
        val list = (node.active as PromotionRouterScope.Child.ListChild).rib
        awaitMain("the promotions did not load") { (list.state.state as PromotionListState).requestState.isSuccess }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val view = DefaultViewContext(FrameLayout(activity), lifecycle).createView(node)
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerViews create their
        // rows, which getChildAt(0) then finds.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        // The first item row of the first section is a PromotionBannerView.
        val row = view.findViewById<RecyclerView>(R.id.sectionList).getChildAt(0).findViewById<RecyclerView>(R.id.itemList).getChildAt(0) as PromotionBannerView
        assertEquals("10% off winter goods", row.getTitle().toString())

        // lastClickTime is static state on ClickThrottle that every test shares; resetting it
        // keeps an earlier click from affecting this one.
        throttle.ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        row.performClick()
        // Idling runs the push that the click posts, so VoucherChild is active.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(node.active is PromotionRouterScope.Child.VoucherChild)
    }
}
