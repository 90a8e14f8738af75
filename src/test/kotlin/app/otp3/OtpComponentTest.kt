/*
 * Builds the add-card code page with OtpComponent over an AddNorviTecOtpDeps assembled here, and
 * runs it against the StandIn backend. open() signs in the card owner to read the card code from
 * the profile. It then signs in another number and asks to add that card, which leads the server
 * to log a code for the owner. The page is built on a shared resumed lifecycle and its
 * connectorState outputs are collected into a list. Kept cards, shown banners and the send-limit
 * switch live in fields the dependencies write or read, so each test checks page state, these
 * fields and the backend log together.
 */
package app.otp3

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.feature.otp.inflateOtpScreen
import app.ui.binding4.OtpBinding
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import org.robolectric.Robolectric
import testsupport.awaitMain
import uz.korzinka.go.R
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.error.DetailedException
import app.message2.BannerResult
import app.velmelix.AddNorviTecRequest
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import norvitec.otp2.AddNorviTecOtpDeps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result
import smsretriever.Clock2
import support.CardReorderSupport
import support.SendOtpSourceSupport

/**
 * The add-card flow's code page, built by its builder over its graph, against the backend
 * stand-in: the code the server sent to the card's number, typed in its view, confirms the card, which is kept on the
 * device and handed on; a wrong code is refused and cleared; a resent code replaces the first.
 */
@RunWith(RobolectricTestRunner::class)
class OtpComponentTest {

    private val standIn = StandIn()
    private val owner = "998907654321"
    private val banners = mutableListOf<BannerResult>()
    /**
     * Read by the isExpired handler below: false makes the limit count as expired, true keeps it
     * running; it must be set before open() to take effect from the start.
     */
    private var limitRunning = false
    private val stored = mutableListOf<NorviTecEntity>()
    private val rest: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)

    private val deps = object : AddNorviTecOtpDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val analyticsManager = fake<AnalyticsManager>()
        override val cardReorderSupport = fake<CardReorderSupport>()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // Answers NewsDao calls by method name through a reflection proxy: insert appends the
        // entity to stored and returns Unit, clear returns a copy of stored, getAll returns the
        // first entry or null, and anything else returns null.
        override val newsDao = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, method, args ->
            when (method.name) {
                "clear" -> stored.toList()
                "getAll" -> stored.firstOrNull()
                "insert" -> { stored += args[0] as NorviTecEntity; Unit }
                else -> null
            }
        } as NewsDao
        override val norviTecRestClient = rest
        override val resourceManager = fake<ResourceManager>()
        // isExpired is the inverse of limitRunning and remainingSeconds is always 30; other
        // methods give null.
        override val sendOtpSourceSupport = fake<SendOtpSourceSupport> { name, _ ->
            when (name) {
                "isExpired" -> !limitRunning
                "remainingSeconds" -> 30
                else -> null
            }
        }
        override val clock2 = object : Clock2 {
            override fun smsResults() = emptyFlow<smsretriever.SmsResult>()
        }
    }

    /**
     * One lifecycle shared by the component context and, in the view test, the view context, so
     * both follow the same resumed state.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }

    @After
    fun stop() = standIn.stop()

    /** The page opened for the other number's card after the card data page had the code sent. */
    private fun open(): Triple<OtpContract, List<Any?>, String> {
        standIn.signIn(owner)
        // Reads the owner's loyalty card code from the profile; the cast fails the test if the
        // call did not succeed, and single() fails it unless the owner has exactly one card.
        val card = runBlocking { (rest.getProfile() as Result.Success).value.data.loyalCards.single().codeCard }
        standIn.signIn("998901234567")
        // Signed in as another number, this asks to add the owner's card; the code the server then
        // logs for the owner is what codeFromLog(owner) reads later.
        runBlocking { rest.addNorviTec(AddNorviTecRequest(card, owner)) }
        val page = OtpComponent(deps).build(
            DefaultComponentContext(lifecycle),
            CardPhoneData("+998 90 765-43-21", card, true),
        ) as OtpContract
        val seen = mutableListOf<Any?>()
        // Unconfined collection starts immediately, so no output sent after building is lost.
        CoroutineScope(Dispatchers.Unconfined).launch { page.connectorState.flow().collect { seen += it } }
        return Triple(page, seen, card)
    }

    @Test
    fun theCodeSentToTheCardsNumberTypedInTheViewConfirmsTheCardWhichIsKeptAndHandedOn() {
        val (page, outputs, card) = open()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // Inflates the page's real view on the shared lifecycle and binds it, so the code is typed
        // into the view's code field rather than passed to the page.
        val view = OtpBinding.bind(inflateOtpScreen(DefaultViewContext(parent, lifecycle), page))

        view.otpCodeView.setOtpCode(standIn.codeFromLog(owner))

        awaitMain { outputs.isNotEmpty() }
        val output = outputs.single() as OtpContract.State.Selected
        assertEquals(card, output.cardNumber)
        assertEquals("+998 90 765-43-21", output.phoneNumber)
        assertEquals(card, stored.single().cardPanNumber)
        assertTrue(banners.single() is BannerResult.Success)
        assertTrue(page.state.value.addNorviTecRequestState.isSuccess)
        val cards = runBlocking { (rest.getProfile() as Result.Success).value.data.loyalCards.map { it.codeCard } }
        assertTrue(card in cards)
    }

    @Test
    fun aWrongCodeIsRefusedAndClearedAndBackLeavesThePage() {
        val (page, outputs, _) = open()
        // Picks a six-digit code sure to differ from the logged one: 111111 when the real one is
        // 000000, otherwise 000000.
        val wrong = if (standIn.codeFromLog(owner) == "000000") "111111" else "000000"

        page.onOtpChanged(wrong)

        awaitMain { banners.isNotEmpty() }
        // The server answers the wrong code with 422, and the failure banner carries it as a
        // DetailedException.
        assertEquals(422, ((banners.single() as BannerResult.Failure).exception as DetailedException).code)
        assertTrue(page.state.value.addNorviTecRequestState.isFailure)
        // After the refusal otpCode is back to null, and nothing was output or kept on the device.
        assertNull(page.state.value.otpCode)
        assertTrue(outputs.isEmpty() && stored.isEmpty())

        page.onNavigationBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back pressed after a failure yields exactly one output, Clear.
        assertEquals(listOf<Any?>(OtpContract.State.Clear), outputs)
    }

    @Test
    fun aResentCodeReplacesTheFirstAndCountsAsASend() {
        val (page, outputs, _) = open()

        page.onResendClicked()
        // Waits for the resend request to succeed; one resend makes sendOtpCount 1.
        awaitMain { page.state.value.resendOtpCodeRequestState.isSuccess }
        assertEquals(1, page.state.value.sendOtpCount)

        // Types the code read from the log after the resend; it must produce a single Selected
        // output.
        page.onOtpChanged(standIn.codeFromLog(owner))
        awaitMain { outputs.isNotEmpty() || banners.isNotEmpty() }
        assertTrue(outputs.single() is OtpContract.State.Selected)
    }

    @Test
    fun whileTheSendLimitRunsAResendOnlyShowsTheWait() {
        // Set before open() so isExpired answers false from the first check.
        limitRunning = true
        val (page, _, _) = open()
        awaitMain { page.state.value.codeExpirationCountdown.time != null }
        // With the limit running the page reports 5 sends and canResendOtp is false.
        assertEquals(5, page.state.value.sendOtpCount)
        assertFalse(page.state.value.canResendOtp())
        // Counts the owner's logged codes before the resend, so the later count can show that no
        // new code was sent.
        val sent = standIn.backend.log().count { it.startsWith("OTP for $owner") }

        page.onResendClicked()
        shadowOf(Looper.getMainLooper()).idle()

        // The resend shows a failure banner with no exception instead of making a request, and the
        // request state does not stay loading.
        assertNull((banners.single() as BannerResult.Failure).exception)
        assertEquals(sent, standIn.backend.log().count { it.startsWith("OTP for $owner") })
        assertFalse(page.state.value.resendOtpCodeRequestState.isLoad)
    }
}
