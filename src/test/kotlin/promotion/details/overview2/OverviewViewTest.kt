/*
 * Builds a promotion prize's details through PromotionDetailsBuilder from a PrizeWithDetails
 * holding one voucher and one user card. OverviewView.createView renders them in an
 * AppCompat-themed context. The test reads the section texts and the first card of the snapping
 * list. It then clicks the card's description and the back button and checks that the connector
 * flow emitted Loading and then Dismiss. ClickThrottle's shared last click time is pushed into the
 * past before each click so that neither click is dropped.
 */
package promotion.details.overview2

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.data.model.CardBackground
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.multiactivity.CardItems
import app.multiactivity.CardViewRenderer
import app.multiactivity.MultiActivityVoucher
import app.promotion.prize.PromotionPrizeDetailsDeps
import app.promotion2.PromotionDetailsOverviewState
import app.promotions.PrizeWithDetails
import app.promotions.PromotionDetailsBuilder
import app.promotions.PromotionDetailsView
import app.promotions.PromotionDetailsView.PromotionDetailsEvent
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.LanguageSourceSupport
import throttle.ClickThrottle
import uz.korzinka.go.R
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView

/** A promotion voucher's details, built by its builder: the voucher, the user's cards, and where their taps go. */
@RunWith(RobolectricTestRunner::class)
class OverviewViewTest {

    private val standIn = StandIn()
    /**
     * Deps for the builder: the promotion client is created from the StandIn's Retrofit, and
     * analytics and banners record nothing.
     */
    private val deps = object : PromotionPrizeDetailsDeps {
        override val activityLauncher = fake<ActivityLauncher>()
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) {}
        }
        override val newsDao = fake<NewsDao>()
        override val promotionRestClient: PromotionRestClient = standIn.retrofit.create(PromotionRestClient::class.java)
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val storeFactory = DefaultStoreFactory()
    }
    /**
     * The user's one card; its id keys the voucher's per-card counts below.
     */
    private val card = CardViewRenderer("8600123412341234", "Gold", "3", 3, "", CardViewRenderer.CardState.IN_PROGRESS, "", "#FFFFFF",
        CardBackground.PINK, "#EEEEEE", "#000000", null, "#111111", null, null)
    /**
     * The COFFEE voucher with the count 2 and a count of 1 for the card; its last argument,
     * purchases, shows as the section title.
     */
    private val coffee = MultiActivityVoucher(
        "COFFEE", "A free coffee", "A free coffee", "At any store cafe", "#FFE9A8", "#000000", "#555555",
        null, "", 2, true, mapOf(card.id to 1), emptyMap(), "purchases",
    )

    /**
     * Stops the StandIn after each test.
     */
    @After
    fun stop() = standIn.stop()

    @Test
    fun theVoucherAndTheCardsShowAndTheirTapsReachTheComponent() {
        // lastClickTime is shared state; setting it ten seconds in the past lets the next click
        // through the throttle.
        ClickThrottle.lastClickTime = -10_000L
        val lifecycle = LifecycleRegistry().apply { resume() }
        // The overview state carries promotion id 7 and the single card inside CardItems.
        val rib = PromotionDetailsBuilder(deps).build(
            DefaultComponentContext(lifecycle),
            PrizeWithDetails(coffee, PromotionDetailsOverviewState(id = 7, cardItems = CardItems("", true, 0, listOf(card)))),
        ) as PromotionDetailsView
        val out = mutableListOf<Any?>()
        // Collects every connector event on Main.immediate, so events raised while the test runs
        // on the main thread are seen in order.
        rib.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        // An AppCompat theme lets the layout's AppCompat views inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)

        val view = OverviewView.createView(DefaultViewContext(FrameLayout(context), lifecycle), rib)

        assertEquals("purchases", view.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("A free coffee", view.findViewById<TextView>(R.id.overview_second_section_title).text.toString())
        // The count 2 from the voucher shows in the right title.
        assertEquals("2", view.findViewById<TextView>(R.id.right_title).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.overview_second_section_layout).visibility)
        // A RecyclerView creates its item views only during layout, so the list is measured and
        // laid out at 1080 by 800 before getChildAt.
        val list = view.findViewById<SnapRecyclerView>(R.id.overview_second_section_list).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 800)
        }
        val cardView = list.getChildAt(0)
        val button = cardView.findViewById<TextView>(R.id.titleText)
        // The button text combines the count 2 with purchases, and the button is enabled for this
        // card.
        assertEquals("Get for 2 purchases", button.text.toString())
        assertTrue(button.isEnabled)
        // Reads 1 voucher, matching the count of 1 that the voucher maps to this card.
        assertEquals("1 voucher", cardView.findViewById<TextView>(R.id.overview_description_text).text.toString())

        cardView.findViewById<View>(R.id.overview_description_text).performClick()
        // Reset again so the back click is not taken as too soon after the description click.
        ClickThrottle.lastClickTime = -10_000L
        view.findViewById<View>(R.id.overview_back_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The description click emits Loading and the back click emits Dismiss, in that order and
        // with nothing else.
        assertEquals(listOf(PromotionDetailsEvent.Loading, PromotionDetailsEvent.Dismiss), out)
    }
}
