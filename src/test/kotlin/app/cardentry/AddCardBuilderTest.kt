/*
 * Tests the add bank card screen that AddCardBuilder builds over AppDependencies, with every
 * dependency replaced by local objects and java.lang.reflect.Proxy answers that record what the
 * screen does. Opening the screen requests a payment page URL. Then showEvent, showMessage or a
 * web message from the payment page drive a card check. For a card not yet on the device, the
 * checked card is stored and added to the card order, a banner is shown and DismissAction is
 * emitted. Tests read these effects back from stored, banners, reordered and urlRequests, and set
 * savedCard or addUrlResult before open to choose the answers.
 */
package app.cardentry

import addbankcard.AddBankCardVisaMasterState
import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import app.ui.webcard.WebCardBinding
import app.webview.createView
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import org.robolectric.Robolectric
import throttle.ClickThrottle
import uz.korzinka.go.R
import api.BankCardRestClient
import app.bankcard.AppDependencies
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.data.bankcard.AddBankCardUrlDataResponse
import app.data.bankcard.AddBankCardUrlResponse
import app.data.model.CardType
import app.message2.BannerResult
import bankcard.CheckBankCardDataResponse
import bankcard.CheckBankCardResponse
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import support.CardReorderSupport
import support.PhoneNumberSourceSupport

/**
 * The add bank card screen, built by its builder over the BankCardComponent graph: it asks the
 * server for a payment page for the user's phone, and stores the card the payment page checked.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardBuilderTest {

    /**
     * Builds an interface implementation that passes every call to answer as method name and
     * arguments. args is null for calls without arguments, so answers that read it use args!!. The
     * value returned must fit the method's return type, or the call fails at runtime.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private val stored = mutableListOf<BankCardEntity>()
    private val banners = mutableListOf<BannerResult>()
    private val reordered = mutableListOf<String>()
    private val urlRequests = mutableListOf<String>()
    /**
     * What fetchRecord answers. null means no card with the asked number is on the device.
     */
    private var savedCard: BankCardEntity? = null
    /**
     * Default answer to addBankCardUrl: a success carrying the client id and page URL that the
     * first test expects in state.
     */
    private var addUrlResult: Result<AddBankCardUrlResponse> =
        Result.Success(AddBankCardUrlResponse(AddBankCardUrlDataResponse("client-1", "https://pay.example/page")))
    /**
     * The card the checkBankCard answer reports. Its masked pan ends in 3456, the only digits the
     * stored card number keeps.
     */
    private val checked = CheckBankCardDataResponse(
        maskedPan = "4000 12** **** 3456", bankCardToken = "token-9", expiryDate = "12/29", cardType = app.display.BankCardType.VISA,
    )

    private val deps = object : AppDependencies {
        override fun getStorage2(): StoreFactory = DefaultStoreFactory()
        override fun getAnalytics(): DispatcherProvider = object : DispatcherProvider {
            override val main = Dispatchers.Main
            override val io = Dispatchers.IO
            override val default = Dispatchers.Default
        }
        override fun getNetwork(): MessageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getNotifications2(): AnalyticsManager = proxy { _, _ -> null }
        override fun getImageLoader(): ResourceManager = object : ResourceManager {
            // Strings just echo the resource id, so texts are stable without real resources.
            override fun getString(resId: Int) = "text $resId"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = "text $resId"
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        }
        // Records each card number passed to addCard, in call order, and answers null.
        override fun getRepository(): CardReorderSupport = proxy { name, args ->
            if (name == "addCard") reordered += args!![0] as String
            null
        }
        // Every call answers the user's number, whichever method is called.
        override fun getCoroutines(): PhoneNumberSourceSupport = proxy { _, _ -> "998901234567" }
        // fetchRecord answers savedCard, and clearLocal a copy of stored. syncEntry appends its
        // argument and returns Unit. Every other call answers null.
        override fun getCrashReporter(): SyncRepository = proxy { name, args ->
            when (name) {
                "fetchRecord" -> savedCard
                "clearLocal" -> stored.toList()
                "syncEntry" -> { stored += args!![0] as BankCardEntity; Unit }
                else -> null
            }
        }
        // Counts addBankCardUrl calls and answers addUrlResult. checkBankCard always succeeds with
        // checked, whatever its arguments.
        override fun getLocalization(): BankCardRestClient = proxy { name, args ->
            when (name) {
                "addBankCardUrl" -> { urlRequests += name; addUrlResult }
                "checkBankCard" -> Result.Success(CheckBankCardResponse(checked))
                else -> null
            }
        }
    }

    /**
     * Runs the main looper six times with 15 ms sleeps between, so results coming back from the IO
     * and Default dispatchers have a chance to reach main. It is a fixed count, not a wait on a
     * condition.
     */
    private fun idle() = repeat(6) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(15) }

    /**
     * Builds the screen with a null argument and idles, so the page request made on start has
     * finished before a test reads state.
     */
    private fun open(): ScreenContract {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val screen = AddCardBuilder(deps).build(context, null) as ScreenContract
        idle()
        return screen
    }

    /**
     * Casts the state value; this fails if the screen holds a state of another type.
     */
    private fun ScreenContract.current() = getState().value as AddBankCardVisaMasterState

    @Test
    fun thePaymentPageLoadsAndASuccessfulPaymentStoresTheCardAsTheFirstOneAndCloses() {
        val screen = open()
        assertEquals("client-1", screen.current().clientId)
        assertEquals("https://pay.example/page", screen.current().url)
        assertTrue(screen.current().requestState.isSuccess)

        // SUCCESS from the page starts the card check; idle lets it finish.
        screen.showEvent(status.ScreenEvent.SUCCESS)
        idle()

        val card = stored.single()
        // The stored number "************3456" comes from "4000 12** **** 3456": only the last
        // four digits survive, after twelve stars.
        assertEquals("************3456", card.bankCardPanNumber)
        assertEquals(CardType.VISA, card.cardType)
        // With no card on the device beforehand, the new card becomes the main one.
        assertTrue(card.isMain)
        assertEquals(listOf("************3456"), reordered)
        assertTrue(banners.single() is BannerResult.Success)
        // assertSame checks identity, which the singleton INSTANCE allows. The last replayed
        // output must be DismissAction itself.
        assertSame(ScreenContract.Action.DismissAction.INSTANCE, screen.connectorState.flow().replayCacheValue())
    }

    @Test
    fun aCardAlreadyOnTheDeviceIsNotStoredAgain() {
        // fetchRecord now finds a card with the same masked number the check produces, so the
        // screen treats the card as already stored.
        savedCard = BankCardEntity(
            bankCardPanNumber = "************3456", bankCardToken = "t", cardType = CardType.VISA,
            isActive = true, isMain = true, title = "",
        )
        val screen = open()
        screen.showEvent(status.ScreenEvent.SUCCESS)
        idle()
        assertTrue(stored.isEmpty())
        // The duplicate is reported with a failure banner, and syncEntry is never called.
        assertTrue(banners.single() is BannerResult.Failure)
    }

    @Test
    fun onlyTheExactSuccessRedirectChecksTheCardAndAnErrorAsksForANewPage() {
        val screen = open()
        // A URL with a query string is not the exact success redirect, so no check runs and
        // nothing is stored.
        screen.showMessage("https://shop.example/success?x=1")
        idle()
        assertTrue(stored.isEmpty())

        // ERROR asks for a new page, so urlRequests grows from 1 after open to 2.
        screen.showEvent(status.ScreenEvent.ERROR)
        idle()
        assertEquals(2, urlRequests.size)

        // Only this exact URL counts as the success redirect, and it leads to one stored card.
        screen.showMessage("https://shop.example/success")
        idle()
        assertEquals(1, stored.size)
    }

    @Test
    fun aFailedPageRequestShowsTheErrorAndMarksTheRequestFailed() {
        // Set before open so the very first page request fails.
        addUrlResult = Result.Failure(IllegalStateException("offline"))
        val screen = open()
        assertTrue(screen.current().requestState.isFailure)
        assertNull(screen.current().clientId)
        // The failure banner carries the request's exception, so its message is the one given
        // above.
        assertEquals("offline", (banners.single() as BannerResult.Failure).exception?.message)
    }

    @Test
    fun theViewShowsThePaymentPageAndItsCloseButtonDismissesTheScreen() {
        val screen = open()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // createView builds the web card layout for the screen, which WebCardBinding then binds.
        val view = DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).createView(screen)
        val binding = WebCardBinding.bind(view)
        // Robolectric's shadow records the last URL the web view was told to load.
        assertEquals("https://pay.example/page", shadowOf(binding.webView).lastLoadedUrl)
        assertTrue(binding.webView.isVisible)

        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
        // Moves the looper clock forward one second so the throttle window has passed before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The secondary button is the close button; the click must lead to DismissAction.
        binding.secondaryButton.performClick()
        idle()
        assertSame(ScreenContract.Action.DismissAction.INSTANCE, screen.connectorState.flow().replayCacheValue())
    }

    @Test
    @Config(shadows = [testsupport.ShadowWebViewCompat::class, testsupport.ShadowWebViewFeature::class])
    fun onlyThePaymentPageItselfReportsItsStatus() {
        val screen = open()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).createView(screen)
        val webView = WebCardBinding.bind(view).webView
        val listener = testsupport.ShadowWebViewCompat.listeners.getValue("amazing_event")
        val reply = object : androidx.webkit.JavaScriptReplyProxy() {
            override fun postMessage(message: String) = Unit
            override fun postMessage(message: ByteArray) = Unit
        }

        // A frame of another site inside the page posts a status of its own.
        listener.onPostMessage(
            webView, androidx.webkit.WebMessageCompat("{\"status\":\"ERROR\"}"),
            android.net.Uri.parse("https://frame.example"), false, reply,
        )
        idle()
        // Still only the request made by open: the ERROR posted from another origin outside the
        // main frame was ignored.
        assertEquals(1, urlRequests.size)

        // From the payment page's own origin in the main frame, SUCCESS runs the check and stores
        // the card.
        listener.onPostMessage(
            webView, androidx.webkit.WebMessageCompat("{\"status\":\"SUCCESS\"}"),
            android.net.Uri.parse("https://pay.example"), true, reply,
        )
        idle()
        assertEquals("************3456", stored.single().bankCardPanNumber)
    }

    /**
     * The last replayed value, or null if nothing was kept. The cast requires the connector flow
     * to be a SharedFlow.
     */
    private fun kotlinx.coroutines.flow.Flow<Any?>.replayCacheValue(): Any? =
        (this as kotlinx.coroutines.flow.SharedFlow<Any?>).replayCache.lastOrNull()
}
