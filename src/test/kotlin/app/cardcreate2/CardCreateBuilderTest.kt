/*
 * Drives the card creation flow end to end under Robolectric. CardCreateBuilder builds a
 * CardCreateComponent from deps, and each test walks its child stack page by page, waiting on the
 * main thread until the expected page type is active before calling into it. Backend calls go
 * through a Retrofit client made from standIn. The confirmation code is read from its log, and the
 * registration is checked in its backend log. Records the flow saves land in the saved list
 * through the NewsDao answers. Each test signs in on standIn first, and stop ends it after the
 * test.
 */
package app.cardcreate2

import analytics3.AnalyticsManager
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card2.AppComponent
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.contactsupport.PhoneInputComponent
import app.di.factories.PersonalDataView
import app.factory4.OtpVerificationContract
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import binding2.IntroRib
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import smsretriever.Clock2
import smsretriever.SmsResult
import support.CardReorderSupport
import support.Lifecycle
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport
import testsupport.awaitMain
import throttle.ClickThrottle
import ui.rib.inflateRib
import uz.korzinka.go.R
import uz.korzinka.go.ui.view.input.TextInput

/**
 * The whole card creation, built by its builder over its graph against the backend stand-in:
 * intro, another phone number confirmed with the code the server sent it, the holder's personal
 * data; the card is registered and saved, and the flow hands on that it is done.
 */
@RunWith(RobolectricTestRunner::class)
class CardCreateBuilderTest {

    private val standIn = StandIn()
    /**
     * Collects every entity the flow inserts through the NewsDao answer. "clear" hands back a copy
     * of this list, so reads made during the flow see what has been inserted so far.
     */
    private val saved = mutableListOf<NorviTecEntity>()

    /**
     * Each getter is matched to what the graph needs by its return type, so go by that type, not
     * the getter's name, when changing one.
     */
    private val deps = object : AppComponent {
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNetwork() = fake<MessageBannerManager>()
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getImageLoader() = fake<ResourceManager>()
        override fun getStorage() = fake<ActivityLauncher>()
        // Answers NewsDao calls by method name. "insert" appends its first argument to saved and
        // returns null, "clear" returns a snapshot of saved, and every other call returns null.
        override fun getAuthStore() = fake<NewsDao> { name, args ->
            when (name) {
                "clear" -> saved.toList()
                "insert" -> { saved += args[0] as NorviTecEntity; null }
                else -> null
            }
        }
        // A real Retrofit client over standIn's server, so the requests the flow makes reach the
        // backend whose log the test checks at the end.
        override fun getSettings() = standIn.retrofit.create(NorviTecRestClient::class.java)
        override fun getRepository() = fake<CardReorderSupport>()
        override fun getCoroutines() = object : PhoneNumberSourceSupport {
            // The user's own number, formatted. The stack view test expects the phone input field
            // to show exactly this text.
            override fun getPhoneNumber() = "+998 90 123-45-67"
        }
        // An empty flow of SmsResult, so no SMS result ever arrives from this source.
        override fun getMetrics() = object : Clock2 {
            override fun smsResults() = emptyFlow<SmsResult>()
        }
        // Answers "isExpired" with true and every other call with null.
        override fun getNotifications() = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
        override fun getRemoteConfig2() = fake<Lifecycle>()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Waits on the main thread until the active child of the parent stack is a T, then returns it
     * cast. A call is therefore only made once the page it targets is shown.
     */
    private inline fun <reified T> CardCreateComponent.shown(): T {
        awaitMain { parent.value.active.instance.getParent() is T }
        return parent.value.active.instance.getParent() as T
    }

    @Test
    fun aNewCardIsMadeForAnotherPhone() {
        // Signs in the user's own number. The backend log checked below names this number, not the
        // confirmed one, as the card's owner.
        standIn.signIn("998901234567")
        val flow = CardCreateBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as CardCreateComponent
        val outputs = mutableListOf<Any?>()
        // Unconfined runs the collector in whichever thread emits, so outputs fills as the flow
        // reports without the test driving a dispatcher.
        CoroutineScope(Dispatchers.Unconfined).launch { flow.connectorState.flow().collect { outputs += it } }

        flow.shown<IntroRib>().onContinueClicked()
        flow.shown<PhoneInputComponent>().run {
            // A different number from the user's own. The next page expects a code for
            // 998907654321, which is this number with its "+", spaces and dashes dropped.
            onPhoneNumberEntered("+998 90 765-43-21")
            onRetry()
        }
        // Reads the code the backend logged for the number in its digits-only form.
        flow.shown<OtpVerificationContract>().submitCode(standIn.codeFromLog("998907654321"))
        flow.shown<PersonalDataView>().run {
            // The backend log below expects "Karimov", the value passed to onPhoneChanged, as the
            // name registered with the card.
            onEmailChanged("Aziz")
            onPhoneChanged("Karimov")
            onLastNameChanged("Rustamovich")
            onMiddleNameChanged("31.12.1990")
            // onSkipClicked is what finishes this page here; no other submit call is made.
            onSkipClicked()
        }

        awaitMain { outputs.isNotEmpty() }
        // single() fails on zero or several outputs, so exactly one output, ReadyState, must have
        // been emitted.
        assertEquals(CardCreateComponent.Configuration2.ReadyState, outputs.single())
        // single() also requires the flow to have inserted exactly one card through the NewsDao
        // answer.
        val card = saved.single()
        // The log line ties the saved card's number to the signed-in number and to the name given
        // on the holder's page.
        assertTrue(standIn.backend.log().contains("Card ${card.cardPanNumber} registered for 998901234567: Karimov"))
    }

    /**
     * The active child of the stack, read fresh on each access.
     */
    private val CardCreateComponent.page get() = parent.value.active.instance.getParent()

    // The card creation in its stack view: the phone input shows the user's number, and its continue
    // button sends it, so the flow goes on to the holder's data and the view shows that page.
    @Test
    fun thePhoneInputSendsTheUsersNumberAndTheViewGoesOnToTheHoldersData() {
        standIn.signIn("998901234567")
        // The same lifecycle goes to the component and to the view context below, so both run in
        // the resumed state together.
        val lifecycle = LifecycleRegistry().apply { resume() }
        val flow = CardCreateBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as CardCreateComponent
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Wraps the activity in AppTheme so the inflated views resolve its theme attributes.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        // inflateRib builds the view for the component's stack. It is added to parent so the pages
        // appear inside the activity.
        val view = DefaultViewContext(parent, lifecycle).inflateRib(flow)
        parent.addView(view)

        awaitMain { flow.page is IntroRib }
        (flow.page as IntroRib).onContinueClicked()
        // Waits for both the page and its view, since the view for a new page may appear after the
        // component has switched.
        awaitMain { flow.page is PhoneInputComponent && view.findViewById<View>(R.id.inputField) != null }
        assertEquals("+998 90 123-45-67", view.findViewById<TextInput>(R.id.inputField).text.toString())

        // ClickThrottle.lastClickTime is shared static state. Setting it one second in the past
        // lets the next click pass the throttle.
        ClickThrottle.lastClickTime = SystemClock.elapsedRealtime() - 1000
        // With the user's own number, no code page is awaited: the flow goes straight to the
        // holder's data.
        view.findViewById<View>(R.id.button).performClick()

        awaitMain { flow.page is PersonalDataView }
        // Idles the looper so the view has removed the old page before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The input field being gone shows the phone page's view was taken out, not just covered.
        assertNull(view.findViewById<View>(R.id.inputField))
    }
}
