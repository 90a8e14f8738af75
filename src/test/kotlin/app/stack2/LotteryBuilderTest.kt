/*
 * Drives the lottery component end to end through LotteryBuilder. Its dependency object builds the
 * REST client from StandIn's Retrofit and has a banner manager and a review host that record what
 * they receive. open() builds the component on a resumed lifecycle and appends every
 * connectorState emission to a list on the main dispatcher. Tests then poll with await until the
 * lottery state, the overlay router or that list changes. If a poll times out, await fails with
 * the banners seen so far, so a backend error shows up in the failure message.
 */
package app.stack2

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import databinding.LotteryBinding
import org.robolectric.Robolectric
import promotion.lottery.ui.createView
import testsupport.idleUntil
import uz.korzinka.go.R
import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.benefits.BenefitsParent
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.request.RequestHandler
import app.review.ReviewHost
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import feature.promotion.PromotionDetailsOverviewDeps
import java.time.Duration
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
import promotion.lottery.LanreNoState
import support.AppReviewSupport

/** The lottery game, built by its builder over its graph: it loads from the backend stand-in, a card is played, the prize is shown and handed up. */
@RunWith(RobolectricTestRunner::class)
class LotteryBuilderTest {

    /**
     * The StandIn is signed in while the test instance is built, so the component's requests carry
     * a session; stop() shuts it down after each test.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    /**
     * Every BannerResult the component shows lands here. The happy path expects it to stay empty,
     * and a refused play expects exactly one Failure.
     */
    private val banners = mutableListOf<BannerResult>()
    /**
     * Counts requestReview calls; the happy path expects exactly 1 once the prize overlay is
     * closed.
     */
    private var reviews = 0
    private val deps = object : PromotionDetailsOverviewDeps {
        override val activityLauncher = fake<ActivityLauncher>()
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        // shouldRequest answers true until markRequested is called once, then false for the rest
        // of this test instance.
        override val appReviewSupport = object : AppReviewSupport {
            private var asked = false
            override fun markRequested() { asked = true }
            override fun shouldRequest() = !asked
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // The REST client is generated from StandIn's Retrofit, so loading and playing the lottery
        // go to its backend.
        override val promotionRestClient: PromotionRestClient = standIn.retrofit.create(PromotionRestClient::class.java)
        override val requestHandler = object : RequestHandler {
            // execute returns null for any url.
            override suspend fun execute(url: String): String? = null
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val reviewManager = object : ReviewHost {
            override fun requestReview() { reviews++ }
        }
        override val storeFactory = DefaultStoreFactory()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Builds a fresh component for card 7 under BenefitsParent.PROMOTION and pairs it with the
     * list of its outputs. The cast throws ClassCastException if the builder returns another type.
     */
    private fun open(): Pair<LotteryComponent, MutableList<Any?>> {
        val game = LotteryBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            LotteryCard(7, "8600123412341234", BenefitsParent.PROMOTION),
        ) as LotteryComponent
        val out = mutableListOf<Any?>()
        // Main.immediate appends each emission on the main thread. The scope is never cancelled,
        // so collection lasts for the rest of the test.
        game.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return game to out
    }

    /**
     * The inner state is cast to LanreNoState, and the cast throws if the store ever holds another
     * type.
     */
    private val LotteryComponent.lottery get() = state.state as LanreNoState

    /**
     * Returns the instance of the router's active child, which is the overlay currently shown over
     * the game.
     */
    private val LotteryComponent.overlay get() = routerState.value.active.instance

    /**
     * When done never becomes true, idleUntil returns false and check throws
     * IllegalStateException. Its message lists each Failure banner by its exception, and any other
     * banner by itself.
     */
    private fun await(done: () -> Boolean) = check(idleUntil(done = done)) { "nothing came: ${banners.map { (it as? BannerResult.Failure)?.exception ?: it }}" }

    @Test
    fun aCardIsPlayedItsPrizeIsShownThenHandedUpAsAVoucher() {
        val (game, out) = open()
        // Waits for the first load. The StandIn data gives the title "Win a prize" and one
        // attempt.
        await { game.lottery.requestState.isSuccess }
        assertEquals("Win a prize" to 1, game.lottery.title to game.lottery.attempts)

        // Card 2 is selected first, then onRetry plays it. After the play, attempts drops from 1
        // to 0, and resultGame holds the chosen card, the prize won and the remaining prize.
        game.onSelect(2)
        game.onRetry()
        await { game.lottery.resultGame != null }
        assertEquals(2 to "A free coffee", game.lottery.resultGame!!.selectedCardId to game.lottery.resultGame!!.winPrize)
        assertEquals(listOf("A cinema ticket") to 0, game.lottery.resultGame!!.otherPrizes to game.lottery.attempts)

        // The prize comes up three seconds after the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After three seconds of looper time, waits for the prize to appear as a RibChild overlay.
        await { game.overlay is LotteryComponent.Child.RibChild }
        // input is the prize screen's callback object; both its continue and close actions are
        // used below.
        val prize = (game.overlay as LotteryComponent.Child.RibChild).input

        // Continue hands the prize up as exactly one VoucherIntent, named COFFEE, with a code
        // starting "COFFEE-".
        prize.onContinueClick()
        await { out.isNotEmpty() }
        val voucher = out.single() as LotteryComponent.Intent2.VoucherIntent
        assertEquals("COFFEE", voucher.voucherName)
        assertTrue(voucher.voucherCode.startsWith("COFFEE-"))

        // Closing returns the overlay to EmptyChild and asks for one review; across the whole path
        // no banner was shown.
        prize.onCloseClick()
        await { game.overlay == LotteryComponent.Child.EmptyChild }
        assertEquals(1, reviews)
        assertTrue(banners.isEmpty())
    }

    @Test
    fun playingWithNoCardSelectedGivesTheFailureBanner() {
        val (game, out) = open()
        await { game.lottery.requestState.isSuccess }

        // Playing without onSelect is refused: one Failure banner, resultGame stays null, attempts
        // stays at 1 and nothing is emitted.
        game.onRetry()
        await { banners.isNotEmpty() }
        assertTrue(banners.single() is BannerResult.Failure)
        assertEquals(null to 1, game.lottery.resultGame to game.lottery.attempts)
        assertTrue(out.isEmpty())
    }

    @Test
    fun theGameViewShowsTheLotteryAndATappedCardIsSelected() {
        val (game, _) = open()
        // The component's view is inflated into a FrameLayout themed with AppTheme and set as the
        // content of a set-up activity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        val view = DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).createView(game)
        parent.addView(view)
        await { game.lottery.requestState.isSuccess }
        val binding = LotteryBinding.bind(view)
        // The title and card count texts follow the loaded state: "Win a prize" and the single
        // attempt shown as "1".
        assertEquals("Win a prize" to "1", binding.title.text.toString() to binding.cardCount.text.toString())

        (binding.lotteryGameLayout.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        // Tapping the third child of the game layout's first row selects card id 2, and that
        // selection enables the start button.
        await { game.lottery.selectedCardId == 2 }
        assertTrue(binding.startGameButton.isEnabled)
    }
}
