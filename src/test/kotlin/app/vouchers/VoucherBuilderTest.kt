/*
 * Builds the voucher details with VoucherBuilder, whose PromotionDeps answers each getter by name
 * from the services map; the voucher REST client runs over the StandIn backend. A signed-in
 * account opens a voucher by name and code. The details start on an overview child that loads the
 * voucher, its info action swaps in a QR child, and dismiss takes that child back. The tests read
 * the active child, each child's state, the connector outputs and the banners. The last test
 * renders the whole stack with createBrireVik and drives it through its buttons.
 */
package app.vouchers

import analytics3.AnalyticsManager
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.screen3.VoucherDetailsOverviewState
import app.vouchers.VoucherRib.VoucherChild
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
import promotion3.PromotionDeps
import support.LanguageSourceSupport
import testsupport.awaitMain
import throttle.ClickThrottle
import app.rib.view4.createBrireVik
import uz.korzinka.go.R
import voucher.details.VoucherDetailsQrState

/** The voucher details, built by their builder over their graph: the voucher, its coupon QR, closing. */
@RunWith(RobolectricTestRunner::class)
class VoucherBuilderTest {

    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()
    /**
     * Keyed by getter method name, because the PromotionDeps handler looks each called method up
     * here; a getter missing from the map answers null.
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
            override fun show(result: BannerResult) { banners += result }
        },
        "getResourceManager" to AndroidResourceProvider(RuntimeEnvironment.getApplication()),
        "getActivityLauncher" to fake<ActivityLauncher>(),
        "getNewsDao" to fake<NewsDao> { name, _ -> if (name == "clear") emptyList<Any>() else null },
        "getVoucherRestClient" to standIn.retrofit.create(VoucherRestClient::class.java),
    )

    @After
    fun stop() = standIn.stop()

    /**
     * Inside the handler below, name is the called method's name and shadows the voucher name
     * parameter.
     */
    private fun open(name: String, code: String): Pair<VoucherRib, MutableList<Any?>> {
        val rib = VoucherBuilder(fake<PromotionDeps> { name, _ -> services[name] }).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }), VoucherPayload(name, code)
        ) as VoucherRib
        val out = mutableListOf<Any?>()
        // Main.immediate runs the collector at once on the main thread, so outputs keep their emit
        // order.
        rib.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return rib to out
    }

    /**
     * The details stack's current child, either the overview or the QR child.
     */
    private val VoucherRib.active get() = state.value.active.instance

    @Test
    fun theVouchersQrOpensOverItAndBackReturnsToTheVoucher() {
        standIn.signIn("998901234567")
        val (rib, out) = open("WINTER10", "W10-7781")
        val overview = (rib.active as VoucherChild.OverviewRibChild).state
        // Waits for the overview to finish loading the voucher from the backend before the info
        // action is used.
        awaitMain("the voucher did not load") { (overview.state.state as VoucherDetailsOverviewState).voucher != null }
        assertEquals(VoucherDetailsOverviewState.DetailsRequestState(isSuccess = true), (overview.state.state as VoucherDetailsOverviewState).requestState)

        // The info action replaces the overview with the QR child, whose state holds the voucher
        // code twice followed by a date string.
        overview.onInfoClicked()
        shadowOf(Looper.getMainLooper()).idle()
        val coupon = (rib.active as VoucherChild.DetailsQrRibChild).state
        assertEquals(VoucherDetailsQrState("W10-7781", "W10-7781", "31.01.2027"), coupon.state.state)

        // Dismiss returns to the overview without sending anything to the parent, so out stays
        // empty.
        coupon.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rib.active is VoucherChild.OverviewRibChild)
        assertEquals(emptyList<Any?>(), out)
    }

    @Test
    fun aVoucherTheServerDoesNotKnowClosesTheDetails() {
        standIn.signIn("998901234567")
        // An unknown code makes the load fail: the details hand up NoneConfiguration to close, and
        // exactly one failure banner is shown.
        val (_, out) = open("WINTER10", "NO-SUCH")

        awaitMain("the details did not close") { out.isNotEmpty() }
        assertEquals(listOf<Any?>(VoucherRib.VoucherRouteConfig.NoneConfiguration), out)
        assertTrue(banners.single() is BannerResult.Failure)
    }

    @Test
    fun theStackViewShowsTheVoucherThenItsCouponAndBack() {
        standIn.signIn("998901234567")
        val (rib, _) = open("WINTER10", "W10-7781")
        val overview = (rib.active as VoucherChild.OverviewRibChild).state
        awaitMain("the voucher did not load") { (overview.state.state as VoucherDetailsOverviewState).voucher != null }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Renders the stack after the voucher has loaded, under a set-up activity's context.
        val view = DefaultViewContext(FrameLayout(activity), LifecycleRegistry().apply { resume() }).createBrireVik(rib)
        assertEquals("10% off winter goods", view.findViewById<TextView>(R.id.balanceText).text.toString())
        assertEquals("One purchase, any store", view.findViewById<TextView>(R.id.bonusText).text.toString())
        assertEquals("W10-7781", view.findViewById<TextView>(R.id.cardNumberText).text.toString())
        // In this first render the error block is visible and the content layout is gone, even
        // though the voucher loaded.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.errorBlock).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.contentLayout).visibility)
        // Resets the app-wide throttle before each click, so the second click is not dropped as
        // too soon after the first.
        ClickThrottle.lastClickTime = -10_000L
        view.findViewById<View>(R.id.repeatButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The repeatButton click has opened the coupon, whose view now shows the code and its
        // date.
        assertEquals("W10-7781", view.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("31.01.2027", view.findViewById<TextView>(R.id.subtitleText).text.toString())
        ClickThrottle.lastClickTime = -10_000L
        view.findViewById<View>(R.id.phoneImage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The phoneImage click dismissed the coupon, and the overview's voucher text shows again.
        assertTrue(rib.active is VoucherChild.OverviewRibChild)
        assertEquals("10% off winter goods", view.findViewById<TextView>(R.id.balanceText).text.toString())
    }
}
