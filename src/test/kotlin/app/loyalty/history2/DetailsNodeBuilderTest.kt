package app.loyalty.history2

import analytics3.AnalyticsManager
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.activity3.ActivityDelegate2
import app.altano.LanvaTecDeps
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.feature4.RankIntent
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.mitavan.LanvaTecState
import app.permissions2.PermissionRequester
import app.stack6.Flow
import banner.MessageBannerManager
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import lanvatec.LanvaTec
import lanvatec.PaymentsPayload
import network.StoreReviewRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rest.LoyalCardRestClient
import screenres.ScreenViewIds
import support.LanguageSourceSupport
import testsupport.awaitMain
import tordaro.createStackView
import uz.korzinka.go.R

/**
 * The purchase details host, built by its builder over its graph, opens on the purchase's details
 * (from the backend stand-in); a rating opens the store review over them, and the sent rating
 * brings the details back with voting off; a closed review keeps voting, and closing the details
 * tells the host's parent.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsNodeBuilderTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    /**
     * Every banner shown is recorded, so a test can check that none appeared.
     */
    private val banners = mutableListOf<BannerResult>()

    private val card = NorviTecEntity(
        cardPanNumber = "8600123412341234", balance = BigDecimal("15250.00"), cardToken = "card-token-1", isMain = true,
        qrCodeId = "QR-8600123412341234", state = AccountStatus.ACTIVE, title = "My card",
        xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )

    /**
     * Any getter not listed returns null.
     */
    private val deps: LanvaTecDeps = fake { name, _ ->
        when (name) {
            "getStoreFactory" -> DefaultStoreFactory()
            "getDispatcherProvider" -> DispatcherProviderImpl()
            "getMessageBannerManager" -> object : MessageBannerManager {
                // Records the result instead of showing it.
                override fun show(result: BannerResult) { banners += result }
            }
            "getAnalyticsManager" -> fake<AnalyticsManager>()
            "getResourceManager" -> AndroidResourceProvider(RuntimeEnvironment.getApplication())
            "getLanguageSourceSupport" -> object : LanguageSourceSupport { override fun getLocale(): Locale = Locale.ENGLISH }
            "getNewsDao" -> fake<NewsDao> { method, a -> if (method == "getById" && a[0] == card.cardPanNumber) card else null }
            "getNorviTecRestClient" -> standIn.retrofit.create(NorviTecRestClient::class.java)
            "getStoreReviewRestClient" -> standIn.retrofit.create(StoreReviewRestClient::class.java)
            "getLoyalCardRestClient" -> standIn.retrofit.create(LoyalCardRestClient::class.java)
            "getActivityPlugin" -> ActivityDelegate2().apply {
                // The delegate receives a resumed activity through onResume.
                onResume(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
            }
            "getActivityLauncher" -> fake<ActivityLauncher>()
            "getPermissionRequester" -> fake<PermissionRequester> { method, _ -> if (method == "resolve") emptyFlow<Any>() else null }
            else -> null
        }
    }

    @After
    fun stop() = standIn.stop()

    /**
     * The node of the active child on the host's stack.
     */
    private fun DetailsNode.active() = stack.value.active.instance.node

    /**
     * The cast fails unless the details state is a LanvaTecState. purchaseDetails stays null until
     * the details load.
     */
    private fun LanvaTec.purchase() = (getState().state as LanvaTecState).purchaseDetails

    /** The host on the purchase tx-1001, its details loaded; the review opened by a rating of 5. */
    private fun openReview(): Pair<DetailsNode, LanvaTec> {
        val lifecycle = LifecycleRegistry()
        val host = DetailsNodeBuilder(deps).build(
            DefaultComponentContext(lifecycle),
            PaymentsPayload(cardNumber = card.cardPanNumber, transactionId = "tx-1001", data = null),
        ) as DetailsNode
        lifecycle.resume()
        val details = host.active() as LanvaTec
        // awaitMain waits, under the label "details", until the purchase details are non-null.
        awaitMain("details") { details.purchase() != null }
        // Before any rating, the purchase allows voting.
        assertTrue(details.purchase()!!.isVotingAvailable)

        details.selectIndex(5)
        awaitMain("store review") { host.active() is Flow }
        return host to details
    }

    /**
     * Walks down from the host's active Flow to its own active child. That child is cast to
     * RibChild, and its root is cast to RankIntent.
     */
    private fun DetailsNode.rank() = ((active() as Flow).node.value.active.instance as Flow.Child.RibChild).root as RankIntent

    @Test
    fun aSentRatingBringsTheDetailsBackWithVotingOff() {
        val (host, details) = openReview()
        val rank = host.rank()
        assertEquals("CHK-1001", rank.state.value.orderInfo.checkId)

        rank.onRatingSelected(5)
        // Calling onRefresh after onRatingSelected(5) is what sends the rating, as the backend log
        // assertion below confirms.
        rank.onRefresh()
        // The sent rating shows the thanks screen, whose end ends the review.
        val review = host.active() as Flow
        awaitMain("thanks") { review.node.value.active.instance is Flow.Child.ViewChild }
        (review.node.value.active.instance as Flow.Child.ViewChild).root.start()
        // The identity check shows that the same LanvaTec instance is shown again, now with voting
        // off.
        awaitMain("details again") { host.active() === details && details.purchase()?.isVotingAvailable == false }
        // The backend must have recorded the rating of 5 against the check.
        assertTrue(standIn.backend.log().contains("Store rated 5 for CHK-1001"))
        // Only the details remain on the host's stack; the review is gone.
        assertEquals(1, host.stack.value.items.size)
        // No banner appeared on this path.
        assertTrue(banners.isEmpty())
    }

    @Test
    fun aClosedReviewKeepsVotingAndClosedDetailsTellTheHostsParent() {
        val (host, details) = openReview()
        val outputs = mutableListOf<Any?>()
        // Unconfined starts the collector at once on the calling thread, before close() is called.
        CoroutineScope(Dispatchers.Unconfined).launch { host.connectorState.flow().collect { outputs += it } }

        // Closes the review without sending a rating.
        host.rank().close()
        awaitMain("details again") { host.active() === details }
        // Voting stays available because no rating was sent.
        assertTrue(details.purchase()!!.isVotingAvailable)

        details.onClose()
        awaitMain("closed") { outputs.isNotEmpty() }
        // The check uses identity. Several outputs are allowed, but each must be
        // NoOpConfiguration.
        assertTrue(outputs.all { it === DetailsNode.Configuration2.NoOpConfiguration })
    }

    @Test
    fun theHostsViewShowsTheDetailsAndATappedStarShowsTheStoreReview() {
        val lifecycle = LifecycleRegistry()
        // The host is built the same way as in openReview, but through the view.
        val host = DetailsNodeBuilder(deps).build(
            DefaultComponentContext(lifecycle),
            PaymentsPayload(cardNumber = card.cardPanNumber, transactionId = "tx-1001", data = null),
        ) as DetailsNode
        lifecycle.resume()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // The stack view shares the host's lifecycle.
        val view = DefaultViewContext(parent, lifecycle).createStackView(host)
        awaitMain("details") { (host.active() as LanvaTec).purchase() != null }
        // The footer is visible once the details have loaded.
        assertEquals(View.VISIBLE, view.findViewById<View>(ScreenViewIds.footerId).visibility)

        // Clicks the child at index 4, the fifth, of the view with viewPagerId. The test then
        // expects the Flow review, the same result that selectIndex(5) gives in openReview.
        view.findViewById<ViewGroup>(ScreenViewIds.viewPagerId).getChildAt(4).performClick()
        awaitMain("store review") { host.active() is Flow }
        // The review's view has been inflated into the same tree.
        awaitMain("its view") { view.findViewById<View>(R.id.rankScreen_ratingBar) != null }
    }
}
