/*
 * Tests PromotionDetailsNodeBuilder with a PromotionDetailsPayload for one card, against StandIn's
 * promotion endpoints. The deps object fills every member of PromotionDetailsDeps. Most members
 * are bare fakes; only the promotion client, the banner and analytics recorders, the locale, the
 * resources and a NewsDao fake that answers `clear` with two card entities have behaviour. `open`
 * builds the details under a resumed lifecycle and records their connectorState. Tests reach the
 * attempts child through `attempts()` and read its PromotionDetailsAttemptsState. They move to the
 * calendar and card-change children by calling the child components' handlers; the last test
 * renders the view and drives it by clicks instead.
 */
package app.router2

import analytics3.AnalyticsManager
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.rib.view.inflateBrireVik
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import org.robolectric.Robolectric
import testsupport.awaitMain
import throttle.ClickThrottle
import uz.korzinka.go.R
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.benefits.BenefitsParent
import app.card5.NorviTecEntity
import app.cardselection.PromotionDetailsAttemptsState
import app.data.model.AccountStatus
import app.message2.BannerResult
import app.promotiondetails.PromotionDetailsDeps
import banner.MessageBannerManager
import cardlist.ui.PromotionDetailsRib
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import network.PromotionRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import promotion.activity.ParticipateActivityRequest
import support.LanguageSourceSupport

/**
 * The lottery attempts, built by their builder with the payload the promotion details router
 * hands: the attempts of the selected card come from the backend stand-in, a date range picked in
 * the calendar filters them, and closing the list is the attempts' output to the details router.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionDetailsNodeBuilderTest {

    /**
     * The card the payload selects; its last four digits, 1234, are the cardSuffix the first test
     * expects.
     */
    private val card = "8600123412341234"
    /**
     * A second card, known only through the NewsDao fake, that the card-change test switches to.
     */
    private val other = "8600555566667777"
    /**
     * Property initialisers run in order, so signIn happens before the promotion client is created
     * from StandIn's Retrofit.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    private val promotions = standIn.retrofit.create(PromotionRestClient::class.java)
    /**
     * Every result the details showed; the failed-load test expects exactly one Failure, and the
     * other tests expect none.
     */
    private val banners = mutableListOf<BannerResult>()
    /**
     * Only the names of EventParams events are kept; key and value events are dropped.
     */
    private val events = mutableListOf<String>()
    /**
     * Every member of the deps interface has to be supplied, so those that no test reaches are
     * bare fakes.
     */
    private val deps = object : PromotionDetailsDeps {
        override val activityLauncher = fake<app.launch.ActivityLauncher>()
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { events += event.name }
        }
        override val analyticsPendingEventsManager = fake<analytics3.AnalyticsPendingEventsManager>()
        override val appReviewSupport = fake<support.AppReviewSupport>()
        override val authRestClient = fake<api.AuthRestClient>()
        override val balanceVisibilitySupport = fake<support.BalanceVisibilitySupport>()
        override val bankCardRestClient = fake<api.BankCardRestClient>()
        override val biometricsSupport = fake<biometrics.BiometricsSupport>()
        override val bralaRoRestClient = fake<network.BralaRoRestClient>()
        override val bralaRoSupport = fake<support.TaxCashbackSupport>()
        override val brariRaEntityDao = fake<app.card4.BrariRaEntityDao>()
        override val cardReorderSupport = fake<support.CardReorderSupport>()
        override val clock2 = fake<smsretriever.Clock2>()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val lifecycle = fake<support.Lifecycle>()
        override val logoutSupport = fake<support.LogoutSupport>()
        override val loyalCardRestClient = fake<rest.LoyalCardRestClient>()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // A call named clear returns both cards as NorviTecEntity rows with matching token and QR
        // ids; every other call returns null.
        override val newsDao = fake<app.card4.NewsDao> { name, _ ->
            if (name == "clear") listOf(card, other).map {
                NorviTecEntity(
                    cardPanNumber = it, cardToken = "t-$it", isMain = false, qrCodeId = "QR-$it", state = AccountStatus.ACTIVE,
                    title = "Card", xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
                )
            } else null
        }
        override val norviTecRestClient = fake<api.NorviTecRestClient>()
        override val permissionRequester = fake<app.permissions2.PermissionRequester>()
        override val phoneNumberSourceSupport = fake<support.PhoneNumberSourceSupport>()
        override val pinCodeSource = fake<pincode.PinCodeSource>()
        override val promotionRestClient = promotions
        override val requestHandler = fake<app.request.RequestHandler>()
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val reviewManager = fake<app.review.ReviewHost>()
        override val selriRenRestClient = fake<api.SelriRenRestClient>()
        override val sendOtpSourceSupport = fake<support.SendOtpSourceSupport>()
        override val storeFactory = DefaultStoreFactory()
        override val syncRepository = fake<app.card4.SyncRepository>()
        override val voucherRestClient = fake<network.VoucherRestClient>()
        override fun getNavigator() = fake<support.Navigator>()
        override fun getPreferences() = fake<prefs.Preferences>()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * `id` chooses the activity or promotion on StandIn; the payload lists only `card` and selects
     * it.
     */
    private fun open(id: Int, parent: BenefitsParent): Pair<PromotionDetails, MutableList<Any?>> {
        val details = PromotionDetailsNodeBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            PromotionDetailsPayload(listOf(card), id, "Summer draw", card, parent),
        ) as PromotionDetails
        val out = mutableListOf<Any?>()
        // Collects on Main.immediate, so the recorder is in place before any close is handed up.
        details.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return details to out
    }

    private fun PromotionDetails.active() = state.value.active.instance

    /**
     * Throws ClassCastException while another child is active, so waits after navigation check
     * `active()` before calling this.
     */
    private fun PromotionDetails.attempts() = (active() as PromotionDetails.Child.AttemptsChild).parent

    /**
     * The attempts' current state, read anew on each access.
     */
    private val PromotionDetailsRib.attempts: PromotionDetailsAttemptsState get() = state.value

    /**
     * Midnight of the day in the JVM's default zone, as epoch milliseconds, the form the
     * calendar's onDatesSelected takes.
     */
    private fun millis(day: String) = LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun anActivitysAttemptsComeFromTheServerAndARangePickedInTheCalendarFiltersThem() {
        // Activity 3 is joined with the card before opening, so StandIn has attempts to return for
        // it; the promotion tests skip this step.
        runBlocking { promotions.participateActivity(ParticipateActivityRequest(3, card)) }
        val (details, _) = open(3, BenefitsParent.ACTIVITY)

        awaitMain { details.attempts().attempts.requestState.isSuccess }
        val all = details.attempts().attempts
        // filteredList is filled once the load succeeds; the !! fails the test if it is still
        // null.
        assertEquals(listOf("tx-1001", "tx-1002"), all.filteredList!!.map { it.id })
        // Each attempt's chanceDate splits into a dd.MM.yyyy date and an HH:mm time, in id order.
        assertEquals(listOf("02.11.2026" to "10:15", "15.11.2026" to "18:40"), all.filteredList!!.map { it.chanceDate.date to it.chanceDate.time })
        assertEquals("1234", all.cardSuffix)

        // Despite its name, this handler opens the calendar child of the details, as the next wait
        // requires.
        details.attempts().onCardChangeClicked()
        awaitMain { details.active() is PromotionDetails.Child.CalendarChild }
        val calendar = (details.active() as PromotionDetails.Child.CalendarChild).parent
        // Picks 10 to 30 November as start-of-day milliseconds; onConfirm returns the range to the
        // attempts.
        calendar.onDatesSelected(millis("2026-11-10") to millis("2026-11-30"))
        calendar.onConfirm()

        // Waits until the attempts child is active again and has a date title.
        awaitMain { details.active() is PromotionDetails.Child.AttemptsChild && details.attempts().attempts.date.title != null }
        val filtered = details.attempts().attempts
        // Only tx-1002, on 15.11, falls between 10 and 30 November; tx-1001, on 02.11, is filtered
        // out.
        assertEquals(listOf("tx-1002"), filtered.filteredList!!.map { it.id })
        // The filter narrows only filteredList; dataList still holds both attempts.
        assertEquals(listOf("tx-1001", "tx-1002"), filtered.dataList!!.map { it.id })
        assertEquals("10 Nov - 30 Nov", filtered.date.title)
        // Confirming the range tracks this event.
        assertTrue(events.contains("promotion_attempts_date_range"))
        assertTrue(banners.isEmpty())
    }

    @Test
    fun aPromotionsAttemptsAreOneForEveryPurchasesItNeedsOnTheCard() {
        // Promotion 7, with no participation call made first.
        val (details, _) = open(7, BenefitsParent.PROMOTION)

        awaitMain { details.attempts().attempts.requestState.isSuccess }
        val attempts = details.attempts().attempts
        // One attempt, tx-1002, shown with one chance.
        assertEquals(listOf("tx-1002" to "1"), attempts.filteredList!!.map { it.id to it.chances })
        // noData is set alongside the attempt, and its info text gives the rule of one chance for
        // every two purchases.
        assertEquals("No chances yet: every two purchases on a card earn one", attempts.noData!!.info)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndNoAttempts() {
        // With id 99 the load ends in failure, which is what the wait below needs.
        val (details, _) = open(99, BenefitsParent.PROMOTION)

        awaitMain { details.attempts().attempts.requestState.isFailure }
        // After the failure, filteredList stays null.
        assertNull(details.attempts().attempts.filteredList)
        // single() fails unless exactly one banner, a Failure, was shown.
        assertTrue(banners.single() is BannerResult.Failure)
    }

    @Test
    fun anotherCardChosenInTheCardChangeShowsThatCardsAttempts() {
        runBlocking { promotions.participateActivity(ParticipateActivityRequest(3, card)) }
        val (details, _) = open(3, BenefitsParent.ACTIVITY)
        awaitMain { details.attempts().attempts.requestState.isSuccess }

        // The card change opens inside the attempts' own router, parentRib, not in the details'
        // stack.
        details.attempts().onDetailsClicked()
        awaitMain { details.attempts().parentRib.value.active.instance is PromotionDetailsRib.Child.RibChild }
        val change = details.attempts().parentRib.value.active.instance as PromotionDetailsRib.Child.RibChild
        // Setting the other card closes the card change back to EmptyChild and switches the
        // attempts to that card.
        change.parentRib.setCardNumber(other)

        // The wait ends only when both hold: the card change has closed and the state has the new
        // card.
        awaitMain { details.attempts().parentRib.value.active.instance == PromotionDetailsRib.Child.EmptyChild && details.attempts().attempts.card == other }
        val attempts = details.attempts().attempts
        // For the other card the filtered list is empty, while dataList still has two entries.
        assertEquals(emptyList<Any>(), attempts.filteredList)
        assertEquals(2, attempts.dataList!!.size)
        // Changing the card tracks this event.
        assertTrue(events.contains("promotion_attempts_card_changed"))
    }

    @Test
    fun closingTheListTellsTheDetailsRouter() {
        val (details, out) = open(7, BenefitsParent.PROMOTION)
        awaitMain { details.attempts().attempts.requestState.isSuccess }

        // onClose on the attempts is handed up through the details' connectorState.
        details.attempts().onClose()
        awaitMain { out.isNotEmpty() }
        // Exactly one output, DefaultConfiguration.
        assertEquals(listOf<Any?>(PromotionDetails.Configuration2.DefaultConfiguration), out)
    }

    /**
     * This view, followed by all its descendants, depth first in child order.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun theDetailsViewShowsTheCardsAttemptsAndItsCardFilterOpensTheCardChange() {
        runBlocking { promotions.participateActivity(ParticipateActivityRequest(3, card)) }
        val (details, _) = open(3, BenefitsParent.ACTIVITY)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        // inflateBrireVik builds the details' view under a separate, already resumed lifecycle.
        val view = DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).inflateBrireVik(details)
        parent.addView(view)
        // Measures and lays out at a fixed 1080 by 4000, and is called on each poll so the
        // RecyclerViews bind their items.
        val layout = {
            parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            parent.layout(0, 0, 1080, 4000)
        }

        val attempts = view.findViewById<RecyclerView>(R.id.list)
        // Lays out again on each poll until the adapter holds both attempts.
        awaitMain { layout(); attempts.adapter?.itemCount == 2 }
        val adapter = attempts.adapter!!
        // Each row is bound into a fresh view holder, so every row's texts are read whether or not
        // it is laid out on screen.
        val rows = (0 until 2).flatMap { i ->
            adapter.createViewHolder(attempts, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView.all()
        }.filterIsInstance<TextView>().map { it.text.toString() }
        // The gathered texts are the failure message, and the dates and times of both attempts
        // must all be among them.
        assertTrue(rows.toString(), rows.containsAll(listOf("02.11.2026", "10:15", "15.11.2026", "18:40")))

        // Puts the last accepted click one second in the past on elapsedRealtime, so the throttle
        // lets the next click through.
        ClickThrottle.lastClickTime = SystemClock.elapsedRealtime() - 1000
        // homeTitle is the card filter of the details view.
        view.findViewById<View>(R.id.homeTitle).performClick()
        // Waits for a RecyclerView other than the attempts list to appear holding two items.
        awaitMain { layout(); view.all().filterIsInstance<RecyclerView>().any { it !== attempts && it.adapter?.itemCount == 2 } }
        // The attempts' router must now have the card change, RibChild, active.
        assertTrue(details.attempts().parentRib.value.active.instance is PromotionDetailsRib.Child.RibChild)
    }
}
