/*
 * Builds the card recovery flow from DraveRioBuilder over a hand-made AppDependencies graph.
 * Stored card rows live in the stored list behind a NewsDao proxy, and the backend answers through
 * standIn's retrofit. The flow is a stack of pages: the input page (AldaTiaView), the code page
 * (FormView) and the card selection (AldaTiaInteractor). Tests sign in on one number, type the
 * holder's data, and ask for a card either by its number or by phone. They then submit the code
 * standIn logged for owner and check the stack, the stored rows, the backend log and the connector
 * outputs. The last test does the same through the inflated views.
 */
package app.draverio

import analytics3.AnalyticsManager
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.aldatia.AldaTiaView
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.component6.AppDependencies
import app.message2.BannerResult
import app.verification.FormView
import app.view.rib.createView
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import lormevik.AldaTiaInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import smsretriever.Clock2
import support.CardReorderSupport
import support.SendOtpSourceSupport
import testsupport.awaitMain
import throttle.ClickThrottle
import ui.binding2.OtpScreenBinding
import ui.binding2.RouterScreenBinding
import uz.korzinka.go.R
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

/**
 * The add-card flow's recovery page as the flow builds it ([DraveRioBuilder]) over its graph,
 * against the backend stand-in: another account's card, asked for by its number and holder's data,
 * is recovered with the code sent to that account's number and the page returns to its input; by
 * phone, the code lists the holder's cards there, and the one chosen is recovered and the page
 * goes up done.
 */
@RunWith(RobolectricTestRunner::class)
class DraveRioBuilderTest {

    /**
     * Serves the backend and is stopped after each test.
     */
    private val standIn = StandIn()
    /**
     * The number the recovery codes are sent to; the signed-in account uses a different one.
     */
    private val owner = "998901234567"
    private val banners = mutableListOf<BannerResult>()
    /**
     * Card rows the flow stores, read and written through the NewsDao proxy.
     */
    private val stored = mutableListOf<NorviTecEntity>()

    private val deps = object : AppDependencies {
        override fun getResources() = DefaultStoreFactory()
        override fun getNavigator() = DispatcherProviderImpl()
        override fun getPreferences() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getDatabase() = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override fun getStorage() = fake<app.launch.ActivityLauncher>()
        // Answers by method name. clear returns a copy of stored, getAll its first row, and
        // markAllRead every row's cardToken. getById and deleteById return the first row whose
        // cardPanNumber equals the first argument. insert appends and returns Unit, and any other
        // method gets null.
        override fun getRestClient(): NewsDao =
            Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, m, args ->
                when (m.name) {
                    "clear" -> stored.toList()
                    "getAll" -> stored.firstOrNull()
                    "markAllRead" -> stored.map { it.cardToken }
                    "getById", "deleteById" -> stored.firstOrNull { it.cardPanNumber == args[0] }
                    "insert" -> { stored += args[0] as NorviTecEntity; Unit }
                    else -> null
                }
            } as NewsDao
        override fun getApi(): NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
        override fun getTracker() = fake<CardReorderSupport>()
        override fun getSession() = object : Clock2 {
            override fun smsResults() = emptyFlow<smsretriever.SmsResult>()
        }
        // isExpired answers true; every other call gets null.
        override fun getConfig() = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
    }

    @After
    fun stop() = standIn.stop()

    private val DraveRioRib.stack get() = router.value as ChildStack<*, *>
    /**
     * The active page's component, taken from the active configuration's rib.
     */
    private val DraveRioRib.page get() = (stack.active.instance as DraveRioRib.Configuration).rib

    /** The page, signed in on another number, with the holder's data typed on its input page. */
    private fun open(): Pair<DraveRioRib, List<Any?>> {
        // Signs in on a number other than owner, so the card asked for belongs to another account.
        standIn.signIn("998907654321")
        val page = DraveRioBuilder(deps).buildWithoutData(DefaultComponentContext(LifecycleRegistry().apply { resume() })) as DraveRioRib
        val outputs = mutableListOf<Any?>()
        // Unconfined collects inline, so outputs fills as each one is sent.
        CoroutineScope(Dispatchers.Unconfined).launch { page.connectorState.flow().collect { outputs += it } }
        (page.page as AldaTiaView).apply {
            onNameChanged("Aziz")
            onSurnameChanged("Karimov")
            onPatronymicChanged("Rustamovich")
            onBirthDateChanged("14.05.1990")
        }
        return page to outputs
    }

    @Test
    fun aCardOnAnotherNumberIsRecoveredWithTheCodeSentThereAndThePageReturnsToItsInput() {
        val (page, _) = open()
        (page.page as AldaTiaView).apply {
            // Typed with spaces; the assertions below show it stored and logged without them.
            onCardNumberChanged("8600 1234 1234 1234")
            onConfirmClicked()
        }
        // Asking for the card pushes the code page.
        awaitMain { page.page is FormView }

        (page.page as FormView).submitOtp(standIn.codeFromLog(owner))

        // After the code the input page is active again, and the single stack item shows the code
        // page was popped rather than another page pushed.
        awaitMain { page.page is AldaTiaView }
        assertEquals(1, page.stack.items.size)
        assertEquals("8600123412341234", stored.single().cardPanNumber)
        // The backend log records the recovery to the signed-in number.
        assertTrue("Card 8600123412341234 recovered to 998907654321" in standIn.backend.log())
    }

    @Test
    fun byPhoneTheCodeListsTheHoldersCardsThereAndTheChosenOneIsRecoveredThenThePageGoesUpDone() {
        val (page, outputs) = open()
        (page.page as AldaTiaView).apply {
            // Skips the card number, so the holder is asked for by phone.
            onSkipClicked()
            onPhoneNumberChanged("+998 90 123-45-67")
            onConfirmClicked()
        }
        awaitMain { page.page is FormView }

        (page.page as FormView).submitOtp(standIn.codeFromLog(owner))
        // The code lists the holder's cards on a selection page.
        awaitMain { page.page is AldaTiaInteractor }
        val selection = page.page as AldaTiaInteractor
        // Reads the state again on each call, so the waits below see new states.
        val shown = { (selection.state.value as norvitec.viewmodel.DraveRioSelectionState).renderedCards }
        awaitMain { shown().size == 1 }
        // Picks the card by its number; single fails if the list holds no such card or more than
        // one.
        selection.onCardSelected(shown().single { it.cardNumber == "8600123412341234" })
        awaitMain { shown().single().isSelected }
        // With the card ticked, this action ends the flow with Done.
        selection.onContactSupportClicked()

        awaitMain { outputs.isNotEmpty() }
        // Done is the flow's only output, sent after the chosen card was recovered and stored.
        assertEquals(listOf<Any?>(DraveRioRib.RouterConfiguration.Done), outputs)
        assertTrue("Card 8600123412341234 recovered to 998907654321" in standIn.backend.log())
        assertEquals("8600123412341234", stored.single().cardPanNumber)
    }

    // The add-card flow's recovery page in its stack view: after the phone is given, the view shows the
    // code page, the code typed there lists the holder's cards, and the card ticked and sent in the
    // list view is recovered.
    @Test
    fun theCodeTypedOnTheCodePageListsTheCardsAndTheTickedOneIsRecovered() {
        // Built like open(), but with its own lifecycle, which the view context shares.
        standIn.signIn("998907654321")
        val lifecycle = LifecycleRegistry().apply { resume() }
        val page = DraveRioBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as DraveRioRib
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { page.connectorState.flow().collect { outputs += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // Puts the parent in the activity's window so the inflated views are found and laid out.
        activity.setContentView(parent)
        val view = DefaultViewContext(parent, lifecycle).createView(page)
        parent.addView(view)
        val shown = { (page.router.value as ChildStack<*, *>).active.instance as DraveRioRib.Configuration }

        (shown().rib as AldaTiaView).apply {
            onNameChanged("Aziz")
            onSurnameChanged("Karimov")
            onPatronymicChanged("Rustamovich")
            onBirthDateChanged("14.05.1990")
            onSkipClicked()
            onPhoneNumberChanged("+998 90 123-45-67")
            onConfirmClicked()
        }
        awaitMain { view.findViewById<View>(R.id.otpView) != null }
        // Walks up from otpView to the first ancestor that contains R.id.content and binds the
        // code page there. Setting the code text is enough to submit it.
        OtpScreenBinding.bind(generateSequence(view.findViewById<View>(R.id.otpView)) { it.parent as? View }.first { it.findViewById<View>(R.id.content) != null }).otpView.editText!!.setText(standIn.codeFromLog(owner))

        // One row: the holder's single card.
        awaitMain { view.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        // Walks up from the list to its RouterOverlayLayout to bind the whole selection screen.
        val list = RouterScreenBinding.bind(
            generateSequence(view.findViewById<View>(R.id.recyclerView)) { it.parent as? View }.first { it is RouterOverlayLayout }
        )
        // The back button stays disabled until a card is ticked.
        assertFalse(list.backButton.isEnabled)
        // The list must be measured and laid out, here at 1080 by 2000, before getChildAt(0)
        // returns a row.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.recyclerView.layout(0, 0, 1080, 2000)
        // Moves the recorded last click 1000 ms into the past, so the click below is measured from
        // there.
        ClickThrottle.lastClickTime = SystemClock.elapsedRealtime() - 1000
        list.recyclerView.getChildAt(0).performClick()
        // Ticking the row enables the back button, which then sends the chosen card.
        awaitMain { list.backButton.isEnabled }
        ClickThrottle.lastClickTime = SystemClock.elapsedRealtime() - 1000
        list.backButton.performClick()

        awaitMain { outputs.isNotEmpty() }
        // Done again, the same output the component-driven test gets.
        assertEquals(listOf<Any?>(DraveRioRib.RouterConfiguration.Done), outputs)
        assertEquals("8600123412341234", stored.single().cardPanNumber)
    }
}
