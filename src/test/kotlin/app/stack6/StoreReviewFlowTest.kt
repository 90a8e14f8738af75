/*
 * Runs the store review flow built by FlowBuilder for one purchase payload: check CHK-1001 with
 * score 2. Its REST client comes from StandIn's Retrofit, and its banners are recorded in a list.
 * rank() reads the rank screen from the flow's node stack. output() pumps the main looper and
 * waits for the first connectorState value, giving null if none comes. The tests cover a sent
 * rating ending with PrimaryOption, closing ending with SecondaryOption, a second rating of the
 * same check being refused, and the view's star bar.
 */
package app.stack6

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.children
import app.rib.stack2.createView
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import api.StandIn
import api.fake
import app.feature4.RankIntent
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import network.StoreReviewRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rating.RatingSource
import testsupport.awaitMain
import reviewdi.ReviewDeps
import uz.korzinka.go.R

/**
 * The store review flow, built by its builder over its graph: the rank screen opens on the
 * purchase, a rating is sent to the backend stand-in and the flow reports it done; closing reports
 * it closed; a failed send shows the error and keeps the screen.
 */
@RunWith(RobolectricTestRunner::class)
class StoreReviewFlowTest {

    private val standIn = StandIn()
    /**
     * Every banner the flow shows; the refused rating expects exactly one Failure.
     */
    private val banners = mutableListOf<BannerResult>()

    private val deps = object : ReviewDeps {
        override val storeFactory = DefaultStoreFactory()
        // The locale is fixed to English for every call.
        override val languageSourceSupport = object : support.LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val activityLauncher = fake<app.launch.ActivityLauncher>()
        override val analyticsManager = fake<analytics3.AnalyticsManager>()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // The REST client is generated from StandIn's Retrofit, so ratings reach its backend log.
        override val storeReviewRestClient: StoreReviewRestClient =
            standIn.retrofit.create(StoreReviewRestClient::class.java)
    }

    /**
     * Signing in before each test means every flow's requests carry a session.
     */
    @Before
    fun signIn() = standIn.signIn("998901234567")

    @After
    fun stop() = standIn.stop()

    /**
     * Each call builds a new flow on a fresh resumed lifecycle with the same payload, so two
     * builds in one test rate the same check CHK-1001.
     */
    private fun build(): Flow = FlowBuilder(deps).build(
        DefaultComponentContext(LifecycleRegistry().apply { resume() }),
        ReviewPayload(
            checkId = "CHK-1001", timestamp = 1_790_000_000L, cardNumber = "8600123412341234",
            marketAddress = "Chilonzor", positiveTags = listOf("Fast"), negativeTags = listOf("Queue"),
            score = 2, ratingSource = RatingSource.HISTORY,
        )
    ) as Flow

    /**
     * Returns the root of the active RibChild. Once the thanks ViewChild is on top, the cast
     * throws ClassCastException.
     */
    private fun Flow.rank() = (node.value.active.instance as Flow.Child.RibChild).root

    /**
     * Moves the main looper's clock 50 ms forward and runs the tasks that fall due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Makes up to 100 rounds, each idling 50 ms and then waiting up to 20 ms for first() on a new
     * collection. Returning from runBlocking ends the rounds early; after all 100 rounds, about 5
     * s of looper time, the result is null.
     */
    private fun Flow.output(): Any? = runBlocking {
        repeat(100) {
            idle()
            withTimeoutOrNull(20) { connectorState.flow().first() }?.let { return@runBlocking it }
        }
        null
    }

    @Test
    fun ratingThePurchaseSendsItAndEndsTheFlow() {
        val flow = build()
        val rank: RankIntent = flow.rank()
        // The payload shows through: the check id, and with score 2 the badges are the negative
        // tags ("Queue").
        assertEquals("CHK-1001", rank.state.value.orderInfo.checkId)
        assertEquals(listOf("Queue"), rank.state.value.rank.badges.map { it.label })

        // Rating 5 switches the badges to the positive tags ("Fast"), and onRefresh sends the
        // rating.
        rank.onRatingSelected(5)
        assertEquals(listOf("Fast"), rank.state.value.rank.badges.map { it.label })
        rank.onRefresh()

        // The sent rating opens the thanks screen, whose end (its animation's or a tap) ends the flow done.
        awaitMain("thanks") { flow.node.value.active.instance is Flow.Child.ViewChild }
        // StandIn's backend logs the rating with its score and check id.
        assertTrue(standIn.backend.log().contains("Store rated 5 for CHK-1001"))
        assertTrue(rank.state.value.feedbackState.isSuccess)
        (flow.node.value.active.instance as Flow.Child.ViewChild).root.start()
        // Starting the thanks view ends the flow. assertSame requires that exact PrimaryOption
        // object.
        assertSame(Flow.Configuration2.PrimaryOption, flow.output())
    }

    @Test
    fun closingTheRankScreenEndsTheFlowAsClosed() {
        val flow = build()
        // close() on the rank screen ends the flow with SecondaryOption and sends nothing.
        flow.rank().close()
        assertSame(Flow.Configuration2.SecondaryOption, flow.output())
    }

    @Test
    fun aPurchaseRatedAlreadyShowsTheErrorAndKeepsTheScreen() {
        // A first flow rates the check 4 and waits for its output, so the check is already rated
        // when the second flow sends 3.
        build().let { it.rank().onRatingSelected(4); it.rank().onRefresh(); it.output() }
        val flow = build()
        val rank = flow.rank()
        rank.onRatingSelected(3)
        rank.onRefresh()

        // The refused send emits nothing, marks feedbackState as a failure, and shows exactly one
        // Failure banner that carries an exception.
        assertNull(flow.output())
        assertTrue(rank.state.value.feedbackState.isFailure)
        assertTrue((banners.single() as BannerResult.Failure).exception != null)
    }

    @Test
    fun theFlowsViewShowsTheRankScreenAndATappedStarRatesIt() {
        val flow = build()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // The view is created in a themed FrameLayout that is not attached to the activity; idle()
        // lets the payload's address bind.
        val view = DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).createView(flow)
        idle()
        assertEquals("Chilonzor", view.findViewById<TextView>(R.id.rankScreen_addressText).text.toString())

        // The fifth child of the rating bar is tapped. numStars becomes 5 and the badges switch to
        // the positive tag.
        view.findViewById<ViewGroup>(R.id.rankScreen_ratingBar).getChildAt(4).performClick()
        idle()

        assertEquals(5, flow.rank().state.value.rank.numStars)
        val badges = view.findViewById<ViewGroup>(R.id.rankScreen_badgesLayout).children
        assertEquals(listOf("Fast"), badges.map { (it as TextView).text.toString() }.toList())
    }
}
