package app.telvazo.rib

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.activity3.ActivityDelegate2
import app.card.state.AltaNoListState
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.export.AltaNo
import app.launch.ActivityLauncher
import app.loyalty.history2.DetailsNode
import app.message2.BannerResult
import app.mitavan.LanvaTecState
import app.model.PurchaseViewRenderer
import app.permissions2.PermissionRequester
import app.rib.view2.inflateRib
import app.torbevan.TorbeVanDeps
import calendar.CalendarComponent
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
import kotlinx.coroutines.flow.emptyFlow
import lanvatec.LanvaTec
import network.StoreReviewRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rest.LoyalCardRestClient
import screenres.ScreenViewIds
import support.LanguageSourceSupport
import testsupport.awaitMain
import throttle.ClickThrottle
import transaction.TransactionDetailsConfigurationData
import uz.korzinka.go.R

/**
 * The loyalty card's history host, built by its builder over its graph, opens on the card's history
 * list (from the backend stand-in); a tapped purchase opens its details over the list, and closed
 * details bring the list back.
 */
@RunWith(RobolectricTestRunner::class)
class TelvaZoRibBuilderTest {

    private val standIn = StandIn().apply { signIn("998901234567") }

    private val card = NorviTecEntity(
        cardPanNumber = "8600123412341234", balance = BigDecimal("15250.00"), cardToken = "card-token-1", isMain = true,
        qrCodeId = "QR-8600123412341234", state = AccountStatus.ACTIVE, title = "Card",
        xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )

    /**
     * Each getter is answered by its name, and any name not listed gets null, so a getter the host
     * starts using would need a case here.
     */
    private val deps: TorbeVanDeps = fake { name, _ ->
        when (name) {
            "getStoreFactory" -> DefaultStoreFactory()
            "getDispatcherProvider" -> DispatcherProviderImpl()
            "getMessageBannerManager" -> object : MessageBannerManager {
                override fun show(result: BannerResult) {}
            }
            "getAnalyticsManager" -> fake<AnalyticsManager>()
            "getResourceManager" -> AndroidResourceProvider(RuntimeEnvironment.getApplication())
            "getLanguageSourceSupport" -> object : LanguageSourceSupport { override fun getLocale(): Locale = Locale.ENGLISH }
            "getNewsDao" -> fake<NewsDao> { method, a -> if (method == "getById" && a[0] == card.cardPanNumber) card else null }
            "getNorviTecRestClient" -> standIn.retrofit.create(NorviTecRestClient::class.java)
            "getStoreReviewRestClient" -> standIn.retrofit.create(StoreReviewRestClient::class.java)
            "getLoyalCardRestClient" -> standIn.retrofit.create(LoyalCardRestClient::class.java)
            "getActivityPlugin" -> ActivityDelegate2().apply {
                // The delegate is resumed with a fully set-up activity before the host receives
                // it.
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
     * Reads the parent of the active child in the host's stack, which is what the tests compare
     * against the list, the details node and the calendar.
     */
    private fun TelvaZoRib.active() = state.value.active.instance.parent

    @Test
    fun aTappedPurchaseOpensItsDetailsOverTheListAndClosedDetailsBringTheListBack() {
        val lifecycle = LifecycleRegistry()
        val host = TelvaZoRibBuilder(deps).build(DefaultComponentContext(lifecycle), CardNumber(card.cardPanNumber)) as TelvaZoRib
        lifecycle.resume()
        val list = host.active() as AltaNo
        // Flattens every group of the list's item map into one list, so the count covers all
        // groups.
        fun items() = (list.state.state as AltaNoListState).list.items.values.flatten()
        awaitMain("history") { items().size == 3 }

        // single() throws unless exactly one purchase carries this receipt id.
        val purchase = items().filterIsInstance<PurchaseViewRenderer>().single { it.receiptId == "CHK-1001" }
        // The details config is rebuilt from the purchase's own fields, so the equality check
        // below covers each field passed on.
        val data = TransactionDetailsConfigurationData(
            cardNumber = purchase.cardNumber, receiptId = purchase.receiptId, marketAddress = purchase.marketAddress,
            serviceTitle = purchase.shortName, amount = purchase.totalSum, isVotingAvailable = purchase.isVotingAvailable,
        )
        list.onItemClicked(data)
        awaitMain("details") { host.active() is DetailsNode }
        // The details node holds its own stack, and its active node is the LanvaTec screen whose
        // state is checked.
        val details = (host.active() as DetailsNode).stack.value.active.instance.node as LanvaTec
        assertEquals(data, (details.getState().state as LanvaTecState).purchaseDetails)

        details.onClose()
        // Identity, not equality: the host must return to the list instance it showed before.
        awaitMain("list again") { host.active() === list }
        // One item left means the details entry was removed from the host's stack rather than left
        // under the list.
        assertEquals(1, host.state.value.items.size)
        assertSame(list, host.active())
    }

    @Test
    fun theListsDateFilterOpensTheCalendarWhoseRangeBringsTheListBackOnThatRange() {
        val lifecycle = LifecycleRegistry()
        val host = TelvaZoRibBuilder(deps).build(DefaultComponentContext(lifecycle), CardNumber(card.cardPanNumber)) as TelvaZoRib
        lifecycle.resume()
        val list = host.active() as AltaNo
        awaitMain("history") { (list.state.state as AltaNoListState).list.items.values.flatten().size == 3 }

        // The date filter's tap (the view's title).
        list.onRetry()
        // The calendar replaces the list as the active child.
        awaitMain("calendar") { host.active() is CalendarComponent }
        val calendar = host.active() as CalendarComponent
        // The two values are epoch milliseconds, and only the first is checked after confirming.
        calendar.onDatesSelected(1_701_000_000_000L to 1_701_500_000_000L)
        calendar.onConfirm()

        // Waiting for a non-null to as well as the active list keeps the check from passing before
        // the range is applied.
        awaitMain("list on the range") { host.active() === list && (list.state.state as AltaNoListState).to != null }
        assertEquals(1, host.state.value.items.size)
        assertEquals(1_701_000_000_000L, (list.state.state as AltaNoListState).from)
    }

    @Test
    fun theHostsViewShowsTheListThenTheDetailsWhoseBackBringsTheListAgain() {
        val lifecycle = LifecycleRegistry()
        val host = TelvaZoRibBuilder(deps).build(DefaultComponentContext(lifecycle), CardNumber(card.cardPanNumber)) as TelvaZoRib
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // The view is inflated before resume, so it follows the host from its first child.
        val view = DefaultViewContext(parent, lifecycle).inflateRib(host)
        lifecycle.resume()
        val list = host.active() as AltaNo
        awaitMain("history") { (list.state.state as AltaNoListState).list.items.values.flatten().size == 3 }
        assertTrue(view.findViewById<View>(R.id.recycler_view) != null)

        // Only the card number and the voting flag are set; all other fields keep their defaults.
        list.onItemClicked(TransactionDetailsConfigurationData(cardNumber = card.cardPanNumber, isVotingAvailable = false))
        awaitMain("details view") { view.findViewById<View>(ScreenViewIds.labelViewId) != null }
        val stamp = ClickThrottle.lastClickTime // shared by every throttled view, other tests' clicks included
        // The stamp is saved so it can be restored for later tests; zeroing it and then advancing
        // the looper a second keeps this click from being dropped as too close to an earlier one.
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Clicking the details view's label view is what leads back here.
        view.findViewById<View>(ScreenViewIds.labelViewId).performClick()
        // Both the list child and its recycler view must be back before the stamp is restored.
        awaitMain("list again") { host.active() === list && view.findViewById<View>(R.id.recycler_view) != null }
        ClickThrottle.lastClickTime = stamp
    }
}
