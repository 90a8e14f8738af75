/*
 * Builds the promotion details Rib through RibBuilder at ItemIndex(7), with its
 * PromotionDetailsDeps resolved by getter name from services, over a signed-in StandIn server that
 * is stopped after each test. The Rib's router stack starts on the overview (RibConfigE). Each
 * test drives a child's callbacks and polls with awaitMain until the expected config is active:
 * RibConfigJ after a voucher is shown, RibConfigC for an opened activity, RibConfigK for the
 * voucher list that copying a voucher opens, and RibConfigD for the attempts on a card.
 * openedActivity holds the shared steps that reach a loaded activity. Back from the voucher is
 * handed up as ActiveMode.
 */
package app.promotion.router

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.promotiondetails.PromotionDetailsDeps
import app.request.RequestHandler
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.util.Locale
import network.PromotionRestClient
import network.VoucherRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.promotion2.PromotionDetailsOverviewState
import app.benefits.BenefitsParent
import app.router2.PromotionDetails
import promotion2.PromotionActivityState
import router.view.createView
import testsupport.awaitMain
import uz.korzinka.go.R
import support.LanguageSourceSupport
import kotlin.reflect.KClass

/** The promotion details, built by their builder over their graph: the overview first, a voucher pushed over it, its close handed up. */
@RunWith(RobolectricTestRunner::class)
class RibBuilderTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    /**
     * On the DAO, getAll and clear answer empty lists, and every other call answers null.
     */
    private val services = mapOf(
        "getStoreFactory" to DefaultStoreFactory(),
        "getActivityLauncher" to fake<ActivityLauncher>(),
        "getAnalyticsManager" to object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        },
        "getAnalyticsPendingEventsManager" to object : AnalyticsPendingEventsManager {
            override fun save(event: EventParams) {}
            override fun find(event: KClass<*>): EventParams? = null
            override fun remove(event: KClass<*>) {}
        },
        "getDispatcherProvider" to DispatcherProviderImpl(),
        "getLanguageSourceSupport" to object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        },
        "getMessageBannerManager" to object : MessageBannerManager {
            override fun show(result: BannerResult) {}
        },
        "getNewsDao" to fake<NewsDao> { name, _ -> if (name == "getAll" || name == "clear") emptyList<Any>() else null },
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
     * Instance of the active child on the Rib's router stack.
     */
    private val Rib.active get() = router.value.active.instance

    @Test
    fun theOverviewComesFirstAVoucherIsPushedOverItAndItsCloseIsHandedUp() {
        // The context gets its own BackDispatcher, so the test can press back with back.back().
        val back = BackDispatcher()
        val details = RibBuilder(fake<PromotionDetailsDeps> { name, _ -> services[name] }).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }, backHandler = back),
            ItemIndex(7),
        ) as Rib
        val out = mutableListOf<Any?>()
        // Outputs are recorded on Dispatchers.Main.immediate as the details emit them.
        details.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        val overview = (details.active as Rib.RibConfig.RibConfigE).rib
        // The overview is driven only after its PromotionDetailsOverviewState reports a successful
        // request.
        awaitMain("the overview did not load", stepMs = 20) { (overview.state.value as PromotionDetailsOverviewState).requestState.isSuccess }

        overview.showVoucher("WINTER10", "W10-7781")
        awaitMain("the voucher was not pushed", stepMs = 20) { details.active is Rib.RibConfig.RibConfigJ }

        // Pushing the voucher stays inside the details: no output reaches the parent.
        assertTrue(out.isEmpty())

        // Back closes the voucher, which the details hand up (the parent opens the coupons).
        back.back()
        awaitMain("the voucher's close was not handed up", stepMs = 20) { out.isNotEmpty() }
        // ActiveMode is the single output, so the close is handed up once and nothing else was
        // emitted along the way.
        assertEquals(listOf<Any?>(Rib.Mode.ActiveMode), out)
    }

    // The details' view follows the overview, the activity of a card (no view in the tree: an empty
    // one) and the voucher list it opens (the stand-in gives the card no vouchers, so the list shows
    // its empty layout).
    @Test
    fun theViewShowsTheVoucherListAnActivityOpens() {
        val lifecycle = LifecycleRegistry().apply { resume() }
        val details = RibBuilder(fake<PromotionDetailsDeps> { name, _ -> services[name] }).build(
            DefaultComponentContext(lifecycle), ItemIndex(7),
        ) as Rib
        // The view is built inside a real Activity set up by Robolectric, so its layouts inflate
        // under that activity's theme.
        val view = DefaultViewContext(FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get()), lifecycle).createView(details)
        val activity = openedActivity(details)
        // Copying a voucher in the activity is what pushes the voucher list (RibConfigK).
        activity.onVoucherCopied()
        awaitMain("the voucher list did not open", stepMs = 20) { details.active is Rib.RibConfig.RibConfigK }

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.voucherList_emptyVouchersLayout).visibility)
        // The empty layout is visible and the recycler holds no items, so both signs of an empty
        // list agree.
        assertEquals(0, view.findViewById<RecyclerView>(R.id.voucherList_recyclerView).adapter!!.itemCount)
    }

    // An activity's card list opens the attempts (PromotionDetailsNodeBuilder) at that activity on its card.
    @Test
    fun anActivitysCardListOpensItsAttemptsOnItsCard() {
        val details = RibBuilder(fake<PromotionDetailsDeps> { name, _ -> services[name] }).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }), ItemIndex(7),
        ) as Rib
        val activity = openedActivity(details)

        activity.onCardListOpened()
        awaitMain("the attempts did not open", stepMs = 20) { details.active is Rib.RibConfig.RibConfigD }
        // The active configuration is read to get the card number and the parent that the router
        // chose for the attempts.
        val opened = details.router.value.active.configuration as PromotionDetailsRouter.RouterConfiguration.PromotionDetailsAttemptsConfiguration
        // RibConfigD's rib keeps its own stack, whose active child is an AttemptsChild; that
        // child's parent is the attempts component whose state is checked.
        val attempts = ((details.active as Rib.RibConfig.RibConfigD).rib.state.value.active.instance as PromotionDetails.Child.AttemptsChild).parent
        awaitMain("the attempts did not load", stepMs = 20) { attempts.state.value.requestState.isSuccess }
        // Once the attempts have loaded, their card equals the selectedCardNumber in the
        // configuration, so the card passes through unchanged.
        assertEquals(opened.selectedCardNumber, attempts.state.value.card)
        assertEquals(BenefitsParent.ACTIVITY, opened.parent)
    }

    /** The overview's first activity opened from the details, once it has loaded. */
    private fun openedActivity(details: Rib) = run {
        val overview = (details.active as Rib.RibConfig.RibConfigE).rib
        awaitMain("the overview did not load", stepMs = 20) { (overview.state.value as PromotionDetailsOverviewState).requestState.isSuccess }
        // Selects the first activity of the first card in the overview's multiActivity;
        // multiActivity!! throws, failing the test, if the loaded overview has none.
        overview.onActivitySelected((overview.state.value as PromotionDetailsOverviewState).multiActivity!!.cards.first().activities.items.first())
        awaitMain("the activity did not open", stepMs = 20) { details.active is Rib.RibConfig.RibConfigC }
        val activity = (details.active as Rib.RibConfig.RibConfigC).rib
        // Waits for PromotionActivityState.isInitialized, so callers drive an activity that
        // already has its data.
        awaitMain("the activity did not load", stepMs = 20) { (activity.state.value as PromotionActivityState).isInitialized }
        // run returns the activity rib as the function's value.
        activity
    }
}
