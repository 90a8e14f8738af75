package app.lottery.activity

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.launch.ActivityLauncher
import app.lottery.activity.LotteryView.LotteryChild
import app.lottery.activity.LotteryView.LotteryState
import app.message2.BannerResult
import app.pincode.rib.AddNorviTecComponent
import app.promotion2.PromotionDetailsOverviewState
import app.request.RequestHandler
import app.res.ids.ViewIds
import app.ui.existingcard.createExistingCardView
import android.widget.TextView
import promotion.details.overview.createView
import app.webpage2.ComponentScope
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import feature.promotion.overview.PromotionOverviewDeps
import java.time.Duration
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import testsupport.idleUntil
import throttle.ClickThrottle
import support.LanguageSourceSupport
import kotlin.reflect.KClass
import uz.korzinka.go.R

/** The promotion overview, built by its builder: it shows the promotion from the backend stand-in and hands its outputs on. */
@RunWith(RobolectricTestRunner::class)
class LotteryBuilderTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    private val banners = mutableListOf<BannerResult>()
    /**
     * Names of events handed to the pending-events manager; since find returns null, no event is
     * ever seen as already pending.
     */
    private val saved = mutableListOf<String>()
    private val deps = object : PromotionOverviewDeps {
        override val activityLauncher = fake<ActivityLauncher>()
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val analyticsPendingEventsManager = object : AnalyticsPendingEventsManager {
            override fun save(event: EventParams) { saved += event.name }
            override fun find(event: KClass<*>): EventParams? = null
            override fun remove(event: KClass<*>) {}
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // The handler answers a call named clear with an empty entity list and any other call with
        // null, so the device holds no cards.
        override val newsDao = fake<NewsDao> { name, _ -> if (name == "clear") emptyList<NorviTecEntity>() else null }
        override val promotionRestClient: PromotionRestClient = standIn.retrofit.create(PromotionRestClient::class.java)
        override val requestHandler = object : RequestHandler {
            override suspend fun execute(url: String): String? = null
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val storeFactory = DefaultStoreFactory()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Builds on a resumed lifecycle so loading starts at once, and collects outputs on
     * Main.immediate; outputs are therefore recorded only while the looper is pumped, which await
     * does.
     */
    private fun open(id: Int): Pair<LotteryView, MutableList<Any?>> {
        val view = LotteryBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            PromotionOverviewConfig(id),
        ) as LotteryView
        val out = mutableListOf<Any?>()
        view.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return view to out
    }

    /**
     * Throws ClassCastException if the state is of another type.
     */
    private val LotteryView.promotion get() = state.value as PromotionDetailsOverviewState

    /**
     * The cast to ChildStack is unchecked, so a wrong child type surfaces only where the instance
     * is used.
     */
    @Suppress("UNCHECKED_CAST")
    private val LotteryView.child get() = (router.value as ChildStack<*, LotteryChild>).active.instance

    /**
     * Like the other builder tests' await but with 20 ms steps; a timeout throws with each banner,
     * a failure replaced by its exception.
     */
    private fun await(done: () -> Boolean) = check(idleUntil(stepMs = 20, done = done)) { "nothing came: ${banners.map { (it as? BannerResult.Failure)?.exception ?: it }}" }

    @Test
    fun theOverviewShowsThePromotionAndHandsAVoucherOn() {
        val (view, out) = open(7)
        // Reading state before the request succeeds would see the empty initial state.
        await { view.promotion.requestState.isSuccess }
        assertEquals("Win a prize" to 7, view.promotion.title to view.promotion.id)
        assertEquals(listOf("COFFEE", "CINEMA"), view.promotion.prizeShell!!.map { it.voucherName })
        assertEquals("https://example.test/terms/7", view.promotion.terms!!.link)

        // The voucher is expected to go up to the parent as a VoucherState with the same name and
        // code, not handled by the overview itself.
        view.showVoucher("COFFEE", "COFFEE-1")
        await { out.isNotEmpty() }
        val voucher = out.single() as LotteryState.VoucherState
        assertEquals("COFFEE" to "COFFEE-1", voucher.voucherName to voucher.voucherCode)
        assertTrue(banners.isEmpty())
    }

    @Test
    fun playOpensTheAddCardPromptWhichClosesAndGoesOnToAddingACard() {
        val (view, out) = open(7)
        await { view.promotion.requestState.isSuccess }

        view.onPlayTapped()
        // The play tap opens the add-card prompt as a RibChild and, as asserted next, saves the
        // pending analytics event rather than tracking it.
        await { view.child is LotteryChild.RibChild }
        assertEquals(listOf("loyal_card_was_added"), saved)

        (view.child.rib as AddNorviTecComponent).onAddExistingCardClick()
        // Adding an existing card closes the prompt back to EmptyChild and emits LoadingState to
        // the parent.
        await { out.isNotEmpty() }
        assertEquals(LotteryChild.EmptyChild, view.child)
        assertEquals(LotteryState.LoadingState, out.single())
    }

    @Test
    fun theTermsLinkOpensInTheOverviewsWebPageWhichClosesBackToTheOverview() {
        val (view, out) = open(7)
        await { view.promotion.requestState.isSuccess }

        // onCardsLoaded opens the terms web page; here the child that holds it is ErrorChild.
        view.onCardsLoaded()
        await { view.child is LotteryChild.ErrorChild }
        val page = view.child.rib as ComponentScope
        assertEquals("https://example.test/terms/7", page.getState().value.webPageUrl)

        // Closing the page only pops the child back to EmptyChild; out stays empty, so nothing
        // reaches the parent.
        page.onCloseClicked()
        await { view.child == LotteryChild.EmptyChild }
        assertTrue(out.isEmpty())
    }

    @Test
    fun theSelectedCardTakesPartInThePromotionsActivity() {
        val (view, _) = open(7)
        await { view.promotion.requestState.isSuccess }
        // A lambda so each call reads the latest state: the card in multiActivity whose number
        // equals selectedCard.
        val card = { view.promotion.multiActivity!!.run { cards.first { it.cardNumber == selectedCard } } }
        assertEquals(listOf(3 to true), card().activities.items.map { it.id to it.isPending })
        assertEquals(1, card().activities.pending)

        view.onSelectIndex(3)
        // After selecting index 3 the count drops to 0, and no participate request is left
        // loading.
        await { card().activities.pending == 0 }
        assertEquals(listOf(3 to false), card().activities.items.map { it.id to it.isPending })
        assertTrue(view.promotion.multiActivity!!.loadingParticipateActivities.isEmpty())
        assertTrue(banners.isEmpty())
    }

    @Test
    fun aPromotionTheServerDoesNotKnowGivesTheFailureBanner() {
        val (view, out) = open(99)
        await { banners.isNotEmpty() }
        assertTrue(banners.single() is BannerResult.Failure)
        // The title stays null because no promotion ever loaded.
        assertEquals(true to null, view.promotion.requestState.isFailure to view.promotion.title)

        // Closing after the failure sends InitialState to the parent.
        view.onClose()
        await { out.isNotEmpty() }
        assertEquals(LotteryState.InitialState, out.single())
    }

    @Test
    fun theAddCardPromptsViewClosesThePromptOnItsCreateCardTapAndGoesOnToTheCardCreation() {
        val (view, out) = open(7)
        await { view.promotion.requestState.isSuccess }
        view.onPlayTapped()
        await { view.child is LotteryChild.RibChild }

        // A themed parent under a real activity, so the prompt's layout can inflate.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val prompt = DefaultViewContext(parent, LifecycleRegistry().apply { resume() })
            .createExistingCardView(view.child.rib as AddNorviTecComponent)
        // The throttle time is shared by every throttled view; resetting it and moving the fake
        // clock a second keeps the click from being swallowed.
        ClickThrottle.lastClickTime = 0L
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Per the assertions below, the secondary button closes the prompt and sends EmptyState to
        // the parent.
        prompt.findViewById<android.view.View>(ViewIds.secondaryButton).performClick()
        await { out.isNotEmpty() }
        assertEquals(LotteryChild.EmptyChild, view.child)
        assertEquals(LotteryState.EmptyState, out.single())
    }

    @Test
    fun theOverviewsViewShowsThePromotionAndItsAddCardButtonOpensThePrompt() {
        val (view, _) = open(7)
        await { view.promotion.requestState.isSuccess }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))

        // The overview's own screen, bound to the same component whose state was loaded above.
        val screen = DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).createView(view)

        assertEquals("Win a prize", screen.findViewById<TextView>(R.id.titleText).text.toString())
        // Compared with the state rather than a literal, so only the binding of the text is
        // checked.
        assertEquals(view.promotion.description, screen.findViewById<TextView>(R.id.overview_description_text).text.toString())
        ClickThrottle.lastClickTime = 0L
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The action button is expected to open the add-card prompt, as the play tap does.
        screen.findViewById<android.view.View>(R.id.overview_action_button).performClick()
        await { view.child is LotteryChild.RibChild }
    }
}
