/*
 * Renders the pay history built by HistoryComponentBuilder into a themed FrameLayout inside a
 * Robolectric ComponentActivity. It checks the rows and the debit subtitle on screen, then how
 * many history requests StandIn received, and then that a click on the title opens the calendar.
 * The account and deps are set up as in the component test: a code confirmed with StandIn gives
 * the token of the BrariRa that the DAO proxy returns. The view is created with createBrireVik
 * under the component's own lifecycle, which is resumed only after the view is attached. Each poll
 * measures and lays the view out by hand at 1080 by 4000 pixels.
 */
package app.router.views

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import api.SelriRenRestClient
import api.StandIn
import app.card4.BrariRaEntityDao
import app.card5.BrariRa
import app.history2.SelriRenHistoryState
import app.message2.BannerResult
import app.model6.PhoneNumberRequest
import app.router.component.HistoryComponent
import app.router.component.HistoryComponentBuilder
import app.router.component.PhoneNumber
import app.ui.calendar.CalendarBinding
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import java.time.Duration
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.runBlocking
import milania.BrariRaOtpConfirmRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payhistory.PayHistoryDeps
import result.Result
import support.LanguageSourceSupport
import testsupport.awaitMain
import throttle.ClickThrottle
import uz.korzinka.go.R

/** The pay history's view, over the pay history its builder made: the account's payments from the backend stand-in, and the date filter opening the calendar. */
@RunWith(RobolectricTestRunner::class)
class HistoryViewTest {

    private val phone = "998901234567"
    /**
     * Signed in during construction, before the client and the account initialiser below use
     * StandIn.
     */
    private val standIn = StandIn().apply { signIn(phone) }
    private val pay = standIn.retrofit.create(SelriRenRestClient::class.java)

    /**
     * Confirms the code that StandIn logged for the phone; the resulting token is the only
     * server-made field of the stored account.
     */
    private val account = runBlocking {
        pay.sendCode(PhoneNumberRequest(phone))
        val token = (pay.confirmTelroLio(BrariRaOtpConfirmRequest(phone, standIn.codeFromLog(phone))) as Result.Success).value.data.accessToken
        BrariRa(phone, BigDecimal("500000.00"), token, 0L, "r", true, BrariRa.CardState.ACTIVE, null)
    }

    private val deps = object : PayHistoryDeps {
        override val storeFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            // Banners are dropped; this test does not check them.
            override fun show(result: BannerResult) {}
        }
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        // Only getCardByPhone for this phone returns the account; the name is checked before
        // `args` is indexed, because `args` is null for methods without parameters.
        override val brariRaEntityDao = Proxy.newProxyInstance(BrariRaEntityDao::class.java.classLoader, arrayOf(BrariRaEntityDao::class.java)) { _, method, args ->
            if (method.name == "getCardByPhone" && args[0] == phone) account else null
        } as BrariRaEntityDao
        override val selriRenRestClient = pay
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Gathers the text of every TextView below this view, depth first in child order; leaf views
     * that are not TextViews add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theListShowsThePaymentsAndTheDateFilterOpensTheCalendar() {
        val lifecycle = LifecycleRegistry()
        val history = HistoryComponentBuilder(deps).build(DefaultComponentContext(lifecycle), PhoneNumber(phone)) as HistoryComponent
        // setup() takes the activity through create, start and resume before the views are added.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The ContextThemeWrapper gives the views inflated under `parent` the AppTheme.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        // The view shares the component's lifecycle, so resuming it on the next line starts both.
        parent.addView(DefaultViewContext(parent, lifecycle).createBrireVik(history))
        lifecycle.resume()

        // Read once, because the list child stays active until the title is clicked.
        val list = (history.childStack.value.active.instance as HistoryComponent.Child.SelriRenChild).component
        awaitMain { (list.state.state as SelriRenHistoryState).requestHistoryState.isSuccess }
        // The list's rows may come a moment after the state: it is laid out again until they show.
        awaitMain("the payments on the list") {
            // Exact 1080 by 4000 specs give the RecyclerView room to bind its rows on each poll.
            parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            parent.layout(0, 0, 1080, 4000)
            "Chilonzor" in parent.findViewById<RecyclerView>(R.id.list_view).texts()
        }
        // The subtitle shows the debit of the three payments.
        assertEquals("184 500,00", parent.findViewById<TextView>(R.id.subtitle_view).text.toString())
        // One page of payments is asked once: the status row asks no page before the first has come.
        shadowOf(Looper.getMainLooper()).idle()
        // Counts the backend log lines for the history request; the trailing space keeps longer
        // paths from matching.
        assertEquals(1, standIn.backend.log().count { it.startsWith("POST /api/v3/pay/history ") })

        // The last accepted click is one app-wide time; half a second after it a click passes.
        ClickThrottle.lastClickTime = 0L
        // With lastClickTime zeroed, advancing the main looper's clock by one second puts the
        // click past the throttle window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The title view is the date filter.
        parent.findViewById<View>(R.id.title_view).performClick()
        awaitMain { history.childStack.value.active.instance is HistoryComponent.Child.CalendarChild }
        // Lets the history's view swap in the calendar's view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The calendar's view is the first child of the history's view, and CalendarBinding.bind
        // over it must return a binding.
        assertNotNull(CalendarBinding.bind(((parent.getChildAt(0) as ViewGroup).getChildAt(0))))
    }
}
