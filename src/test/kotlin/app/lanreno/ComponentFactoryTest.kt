package app.lanreno

import analytics3.AnalyticsManager
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.promotion3.PromotionActivityDeps
import app.request.RequestHandler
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import promotion2.PromotionActivityState
import support.LanguageSourceSupport
import testsupport.idleUntil

/** A promotion activity, built by its builder: it loads from the backend stand-in, a card takes part, the card list is asked for. */
@RunWith(RobolectricTestRunner::class)
class ComponentFactoryTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    private val banners = mutableListOf<BannerResult>()
    /**
     * Only names of EventParams events are kept; the key/value overload records nothing.
     */
    private val events = mutableListOf<String>()
    private val deps = object : PromotionActivityDeps {
        override val activityLauncher = fake<ActivityLauncher>()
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
        override val promotionRestClient: PromotionRestClient = standIn.retrofit.create(PromotionRestClient::class.java)
        override val requestHandler = object : RequestHandler {
            // Every URL request yields null.
            override suspend fun execute(url: String): String? = null
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val storeFactory = DefaultStoreFactory()
    }
    /**
     * The default card for open; its number is the one the card list output is expected to carry
     * back as both list entry and selection.
     */
    private val card = CardModel(3, 7, "", "Summer draw", "", "#FFE9A8", "#000000", "8600123412341234", 0, false)

    @After
    fun stop() = standIn.stop()

    /**
     * Builds on a resumed lifecycle so the component starts work at once, and collects outputs on
     * Main.immediate so each is recorded as soon as it is emitted while the looper runs. The
     * collecting scope is never cancelled, so it lasts for the test.
     */
    private fun open(card: CardModel = this.card): Pair<LanreNoComponent, MutableList<Any?>> {
        val view = ComponentFactory(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            card,
        ) as LanreNoComponent
        val out = mutableListOf<Any?>()
        view.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return view to out
    }

    /**
     * Throws ClassCastException if the component holds any other state type.
     */
    private val LanreNoComponent.activity get() = state.value as PromotionActivityState

    /**
     * Pumps until done holds or idleUntil gives up; on false, check throws with the banners seen,
     * replacing each failure banner with its exception so a failed request shows in the message.
     */
    private fun await(done: () -> Boolean) = check(idleUntil(done = done)) { "nothing came: ${banners.map { (it as? BannerResult.Failure)?.exception ?: it }}" }

    @Test
    fun theActivityLoadsACardTakesPartAndTheCardListIsAskedFor() {
        val (view, out) = open()
        // Loading is asynchronous; reading info before isInitialized would see the not-yet-loaded
        // state.
        await { view.activity.isInitialized }
        assertEquals("The draw", view.activity.info!!.title)
        assertEquals(false to 0, view.activity.cardPending.isPending to view.activity.cardPending.chances)

        view.onCardTapped()
        // Waits for both the analytics event and the end of the participate request, so the
        // refresh below does not race the request.
        await { events.contains("did_tap_participate_button_on_activity_screen") && !view.activity.participateLoading }
        view.refresh()
        await { view.activity.cardPending.chances == 2 }
        assertTrue(view.activity.cardPending.isPending)

        view.onCardListOpened()
        // out fills on Main, so it only grows while await pumps the looper.
        await { out.isNotEmpty() }
        // single also proves no output was emitted earlier in the test.
        val list = out.single() as LanreNoComponent.Output.CardList
        assertEquals(listOf("8600123412341234"), list.cardList)
        assertEquals("Prizes are drawn at the end of August" to "8600123412341234", list.cardNumber to list.selectedCardNumber)
        assertTrue(banners.isEmpty())
    }

    @Test
    fun aCardThatTookPartIsPendingRightAway() {
        val (view, _) = open()
        await { view.activity.isInitialized }

        view.onCardTapped()
        await { events.contains("did_tap_participate_button_on_activity_screen") && !view.activity.participateLoading }
        assertTrue(view.activity.cardPending.isPending)
        assertTrue(banners.isEmpty())
    }

    @Test
    fun anActivityTheServerDoesNotKnowGivesTheFailureBanner() {
        val (view, _) = open(CardModel(99, 7, "", "Gone", "", "#FFE9A8", "#000000", "8600123412341234", 0, false))
        await { banners.isNotEmpty() }
        assertTrue(banners.single() is BannerResult.Failure)
        // The title still holds the card's own title because the load failed.
        assertEquals(true to "Gone", view.activity.requestState.isFailure to view.activity.title)
    }
}
