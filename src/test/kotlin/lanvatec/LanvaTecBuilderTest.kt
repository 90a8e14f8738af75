package lanvatec

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.activity3.ActivityDelegate2
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.mitavan.LanvaTecState
import app.permissions2.PermissionRequester
import banner.MessageBannerManager
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import galletia.LanvaTecDeps
import gallenex.DocumentActions
import java.io.File
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loyal.card.history.NorviTecHistoryDetailedReceiptState
import network.StoreReviewRestClient
import norvitec.ui.createView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import screenres.ScreenViewIds
import rest.LoyalCardRestClient
import support.LanguageSourceSupport
import testsupport.awaitMain
import throttle.ClickThrottle
import uz.korzinka.go.R

/**
 * A purchase's details, built by their builder over their graph, load the purchase from the backend
 * stand-in; its receipt opens over them (the PDF from the stand-in) and closes again; a rating hands
 * the parent the receipt for the store review, and the parent's signal turns voting off.
 */
@RunWith(RobolectricTestRunner::class)
class LanvaTecBuilderTest {

    /**
     * Signed in at construction, so the purchase, receipt and review requests go out as that
     * number; stopped after each test.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    private val banners = mutableListOf<BannerResult>()
    /**
     * The same producer is given to the graph through getPaymentsProducer, so the test can emit
     * the parent's signal itself.
     */
    private val producer = PaymentsProducer()

    /**
     * The only card the fake NewsDao knows. getById returns it only for this PAN and null for
     * anything else.
     */
    private val card = NorviTecEntity(
        cardPanNumber = "8600123412341234", balance = BigDecimal("15250.00"), cardToken = "card-token-1", isMain = true,
        qrCodeId = "QR-8600123412341234", state = AccountStatus.ACTIVE, title = "My card",
        xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )

    /**
     * Any getter not named here returns null, so adding a dependency to LanvaTecDeps needs a new
     * branch here.
     */
    private val deps: LanvaTecDeps = fake { name, args ->
        when (name) {
            "getStoreFactory" -> DefaultStoreFactory()
            "getDispatcherProvider" -> DispatcherProviderImpl()
            "getMessageBannerManager" -> object : MessageBannerManager {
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
                // A resumed Robolectric activity is handed to the delegate so the receipt overlay
                // has one to work with.
                onResume(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
            }
            "getActivityLauncher" -> fake<ActivityLauncher>()
            "getPermissionRequester" -> fake<PermissionRequester> { method, _ -> if (method == "resolve") kotlinx.coroutines.flow.emptyFlow<Any>() else null }
            "getPaymentsProducer" -> producer
            else -> null
        }
    }

    @After
    fun stop() = standIn.stop()

    private fun open(): LanvaTec {
        val lifecycle = LifecycleRegistry()
        val details = LanvaTecBuilder(deps).build(
            DefaultComponentContext(lifecycle),
            PaymentsPayload(cardNumber = card.cardPanNumber, transactionId = "tx-1001", data = null),
        ) as LanvaTec
        lifecycle.resume()
        // Every test starts only after awaitMain has seen purchaseDetails set in the store state.
        awaitMain("details") { (details.getState().state as LanvaTecState).purchaseDetails != null }
        return details
    }

    /**
     * The active child of the overlay slot, which is separate from the main router's child.
     */
    private fun LanvaTec.overlay() = getOverlayState().value.active.instance

    @Test
    fun aPurchaseLoadsAndItsReceiptOpensOverItAndClosesAgain() {
        val details = open()
        val state = details.getState().state as LanvaTecState
        assertEquals("CHK-1001", state.purchaseDetails!!.receiptId)
        assertTrue(details.overlay() is LanvaTec.OverlayChildConfig.NoOverlayChild)

        // The date string is passed through to the receipt screen, like the one the receipt test
        // opens directly.
        details.onReceiptSelected("CHK-1001", "02112026_101500")
        awaitMain("receipt") { details.overlay() is LanvaTec.OverlayChildConfig.OverlayRibChild }
        // The overlay child's parent is the receipt component itself, so its state and close
        // action can be driven here.
        val receipt = details.overlay().parent as DocumentActions
        fun receiptState() = receipt.state.state as NorviTecHistoryDetailedReceiptState
        awaitMain("pdf") { receiptState().requestPdfState.isSuccess }
        assertTrue(File(receiptState().path).readText(Charsets.ISO_8859_1).contains("(Receipt CHK-1001)"))

        receipt.onCloseClick()
        awaitMain("closed") { details.overlay() is LanvaTec.OverlayChildConfig.NoOverlayChild }
        // The receipt lived only in the overlay slot; the main router still shows no child.
        assertTrue(details.getRouterState().value.active.instance is LanvaTec.ChildConfig.NoChild)
        // Neither loading the purchase nor the receipt should have raised a banner.
        assertTrue(banners.isEmpty())
    }

    @Test
    fun aRatingHandsTheParentTheReceiptAndTheParentsSignalTurnsVotingOff() {
        val details = open()
        val outputs = mutableListOf<Any?>()
        // Unconfined collection records each output as soon as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { details.connectorState.flow().collect { outputs += it } }

        // Index 4 becomes the rating 4 checked below.
        details.selectIndex(4)
        awaitMain("receipt for the review") { outputs.any { it is LanvaTec.ContentState.LoadedContentState } }
        // The latest LoadedContentState carries the review data; turned into a request and then a
        // display model, it shows the receipt id and the rating.
        val review = (outputs.last() as LanvaTec.ContentState.LoadedContentState).data.toRequest().toDisplayModel(Locale.ENGLISH)
        assertEquals("CHK-1001", review.checkId)
        assertEquals(4, review.rating)
        // Rating alone doesn't turn voting off; only the parent's signal below does.
        assertTrue((details.getState().state as LanvaTecState).purchaseDetails!!.isVotingAvailable)

        producer.produce()
        awaitMain("voting off") { !(details.getState().state as LanvaTecState).purchaseDetails!!.isVotingAvailable }
    }

    @Test
    fun theViewShowsThePurchaseAndItsReceiptButtonOpensTheReceipt() {
        val details = open()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).createView(details)
        shadowOf(Looper.getMainLooper()).idle()
        // the card's number, the rating row (voting is open) and the receipt button (it has a receipt)
        assertTrue(view.findViewById<TextView>(ScreenViewIds.nameInputId).text.endsWith("1234"))
        assertEquals(android.view.View.VISIBLE, view.findViewById<android.view.View>(ScreenViewIds.footerId).visibility)
        assertEquals(android.view.View.VISIBLE, view.findViewById<android.view.View>(ScreenViewIds.submitButtonId).visibility)

        // the overlay's dim takes taps only while an overlay shows
        val dim = view.findViewById<android.view.View>(ScreenViewIds.codeInputId).findViewById<android.view.View>(android.R.id.background)
        // With no overlay open, the dim view must not swallow taps meant for the content below.
        assertFalse(dim.isClickable)

        // lastClickTime is saved and reset to 0, and the clock is moved on 1 s, so the tap below
        // is not within the throttle window of an earlier click; the value is put back at the end.
        val stamp = ClickThrottle.lastClickTime // shared by every throttled view, other tests' clicks included
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        view.findViewById<android.view.View>(ScreenViewIds.submitButtonId).performClick()
        awaitMain("receipt") { details.overlay() is LanvaTec.OverlayChildConfig.OverlayRibChild }
        // Opening the receipt overlay makes the dim clickable.
        assertTrue(dim.isClickable)
        ClickThrottle.lastClickTime = stamp
    }
}
