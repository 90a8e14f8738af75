/*
 * Builds the lottery master through PromotionRouterBuilder, with a PromotionDeps whose getters are
 * answered from the services map, over a StandIn server that is signed in first and stopped after
 * each test. The test follows one path. The master starts on a RibChild game and waits until the
 * game's request succeeds. The game emits a VoucherIntent, which pushes a VoucherChild; that child
 * fails against the server and pops. The game then emits DismissIntent, and the master hands
 * NoneEvent up on connectorState. Every banner shown is kept in banners, so the failure can be
 * checked.
 */
package app.promotion.lottery

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.benefits.BenefitsParent
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.promotion.lottery.LanreNoRouter.ChildConfig
import app.request.RequestHandler
import app.review.ReviewHost
import app.stack2.LotteryComponent
import app.vouchers.VoucherRib
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import di.promotion.PromotionDeps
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
import promotion.lottery.LanreNoState
import support.AppReviewSupport
import support.LanguageSourceSupport
import testsupport.awaitMain

/** The lottery master, built by its builder over its graph: the game first, a prize's voucher over it, back to the game, the game's close handed up. */
@RunWith(RobolectricTestRunner::class)
class PromotionRouterBuilderTest {

    /**
     * Signed in at construction, before any builder runs.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    private val banners = mutableListOf<BannerResult>()
    /**
     * Keys are the getter names of the deps; a name that is not listed here resolves to null.
     */
    private val services = mapOf(
        "getStoreFactory" to DefaultStoreFactory(),
        "getActivityLauncher" to fake<ActivityLauncher>(),
        "getAppReviewSupport" to fake<AppReviewSupport>(),
        "getReviewManager" to fake<ReviewHost>(),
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
        "getNewsDao" to fake<NewsDao> { name, _ -> if (name == "clear") emptyList<Any>() else null },
        "getPromotionRestClient" to standIn.retrofit.create(PromotionRestClient::class.java),
        "getRequestHandler" to object : RequestHandler {
            override suspend fun execute(url: String): String? = null
        },
        "getResourceManager" to AndroidResourceProvider(RuntimeEnvironment.getApplication()),
        "getVoucherRestClient" to standIn.retrofit.create(VoucherRestClient::class.java),
    )

    @After
    fun stop() = standIn.stop()

    /**
     * Reads the instance of the active child on the master's cardState stack.
     */
    private val LanreNoRouter.active get() = cardState.value.active.instance

    @Test
    fun aPrizesVoucherOpensOverTheGameAndClosingTheGameIsHandedUp() {
        val master = PromotionRouterBuilder(fake<PromotionDeps> { name, _ -> services[name] }).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            PromotionPayload(7, "8600123412341234", BenefitsParent.PROMOTION),
        ) as LanreNoRouter
        val out = mutableListOf<Any?>()
        // Collected on Dispatchers.Main.immediate, so each emission made on the main thread is
        // recorded as soon as it is made.
        master.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        val game = (master.active as ChildConfig.RibChild).ribParent
        // Waits until the game's LanreNoState reports a successful request before the game is
        // driven.
        awaitMain("the game did not load") { (game.state.state as LanreNoState).requestState.isSuccess }

        // The game hands up a prize's voucher: the voucher opens over it; the server knows no such
        // code, so the voucher closes and the game is back.
        game.connectorState.emit(LotteryComponent.Intent2.VoucherIntent("WINTER10", "NO-SUCH"))
        // Idling runs the push posted to the main looper, so the voucher is the active child right
        // after.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(master.active is ChildConfig.VoucherChild)
        awaitMain("the voucher did not close") { master.active is ChildConfig.RibChild }
        assertTrue(banners.single() is BannerResult.Failure)
        // Opening and closing the voucher stays inside the master: nothing has been handed up yet.
        assertEquals(emptyList<Any?>(), out)

        // The game is read again from the active child, because the check above only proves that a
        // RibChild is back, not which instance it is.
        val back = (master.active as ChildConfig.RibChild).ribParent
        back.connectorState.emit(LotteryComponent.Intent2.DismissIntent)
        awaitMain("the master did not hand up its close") { out.isNotEmpty() }
        assertEquals(listOf<Any?>(LanreNoRouter.PromotionEvent.NoneEvent), out)
    }
}
