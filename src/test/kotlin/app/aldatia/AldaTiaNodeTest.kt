package app.aldatia

import aldatia.createAldaTiaView
import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import draverio.DraveRioInputDeps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ralnerel.DraveRioInputState
import strings.OtpStrings
import support.CardReorderSupport
import testsupport.idleUntil
import throttle.ClickThrottle
import ui.binding2.FormScreenBinding
import uz.korzinka.go.R
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The recovery page's input page as the page builds it ([AldaTiaNode]): the holder's data with a
 * card number (or, after "skip", a phone number) go to the server; a card on another number hands
 * the entered data up for its code, the user's own card is kept on the device, a refusal shows a
 * banner, a birth date out of range is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class AldaTiaNodeTest {

    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()
    private val launched = mutableListOf<Any?>()
    /**
     * The fake dao adds each inserted card here; the test reads it to see which card the page kept
     * on the device.
     */
    private val saved = mutableListOf<NorviTecEntity>()
    /**
     * Card numbers the fake dao reports as found by getById; it is empty until a test adds one.
     */
    private val onDevice = mutableSetOf<String>()

    @After
    fun stop() = standIn.stop()

    /**
     * The page takes all its collaborators from these deps; only the banner manager, launcher, dao
     * and API matter to the checks.
     */
    private val deps = object : DraveRioInputDeps {
        override fun getResources() = DefaultStoreFactory()
        override fun getNavigator() = DispatcherProviderImpl()
        override fun getPreferences() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getNotifications2() = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override fun getDatabase() = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        // Keeps the first argument of each launch call and answers null to every call on the
        // launcher.
        override fun getStorage() = fake<ActivityLauncher> { name, args -> if (name == "launch") launched += args[0]; null }
        // A dynamic proxy answers dao calls by method name. getById gives a non-null Unit only for
        // numbers in onDevice, otherwise null. insert appends to saved, and every other name
        // answers Unit.
        override fun getRestClient(): NewsDao =
            Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, m, args ->
                when (m.name) {
                    "getById" -> if (args[0] in onDevice) Unit else null
                    "clear" -> saved.toList()
                    "getAll" -> saved.firstOrNull()
                    "insert" -> { saved += args[0] as NorviTecEntity; Unit }
                    else -> Unit
                }
            } as NewsDao
        override fun getTracker() = fake<CardReorderSupport>()
        // This is the real client over the app's Retrofit, so requests carry the bearer that
        // standIn.signIn saved.
        override fun getApi(): NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
    }

    /**
     * The lifecycle is resumed before the page is built, so the component is active from the
     * start.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }

    /**
     * buildWithoutData is cast to AldaTiaView to reach its handlers, state and connectorState.
     */
    private val page = AldaTiaNode(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as AldaTiaView

    /**
     * On the Unconfined dispatcher the collector starts at once in this thread, so no output the
     * page sends during a test is missed.
     */
    private val outputs = mutableListOf<Any?>().also { outputs ->
        CoroutineScope(Dispatchers.Unconfined).launch { page.connectorState.flow().collect { outputs += it } }
    }

    /**
     * The default birth date gives a valid holder; aBirthDateOutOfRangeIsFlaggedAndNotSent passes
     * 2020 to get an invalid one.
     */
    private fun enterHolder(birthDate: String = "14.05.1990") {
        page.onNameChanged("Aziz")
        page.onSurnameChanged("Karimov")
        page.onPatronymicChanged("Rustamovich")
        page.onBirthDateChanged(birthDate)
    }

    @Test
    fun aCardOnAnotherNumberHandsTheEnteredDataUpWithThatNumberForItsCode() {
        standIn.signIn("998907654321")
        enterHolder()
        // Typed with spaces, the card number is checked below as 16 digits with no spaces.
        page.onCardNumberChanged("8600 1234 1234 1234")
        assertTrue(page.state.value.isInputValid())

        page.onConfirmClicked()
        // The wait ends only when an output has come and loading has finished, so the state checks
        // below see the end of the request.
        idleUntil { outputs.isNotEmpty() && !page.state.value.requestIsLoading }

        val data = (outputs.single() as AldaTiaView.AldaTiaState.UserDataState).aldaTiaUserData
        assertEquals("8600123412341234", data.cardNumber)
        assertEquals("998901234567", data.phoneNumber)
        assertEquals("Aziz", data.name)
        assertEquals("Karimov", data.surname)
        assertEquals("Rustamovich", data.patronymic)
        assertEquals("14.05.1990", data.birthDate)
        // The code went to the card's number, not the signed-in one.
        assertTrue(standIn.backend.log().any { it.startsWith("OTP for 998901234567: ") })
        assertTrue(banners.isEmpty())
    }

    @Test
    fun theUsersOwnCardIsKeptOnTheDeviceWithASuccessBanner() {
        // Signed in on the card's own number, the page keeps the card instead of sending the data
        // up.
        standIn.signIn("998901234567")
        enterHolder()
        page.onCardNumberChanged("8600123412341234")

        page.onConfirmClicked()
        idleUntil { outputs.isNotEmpty() }

        // ErrorState is a single object, so assertSame checks that it is that very instance.
        assertSame(AldaTiaView.AldaTiaState.ErrorState, outputs.single())
        assertEquals("8600123412341234", saved.single().cardPanNumber)
        assertTrue(banners.single() is BannerResult.Success)
    }

    @Test
    fun aRefusedCardShowsTheServersMessageOrTheGenericOneWhenTheCardIsOnTheDevice() {
        standIn.signIn("998907654321")
        enterHolder()
        page.onNameChanged("Anvar")
        page.onCardNumberChanged("8600123412341234")

        page.onConfirmClicked()
        // The first refusal comes while onDevice is empty, so the fake dao does not find the card.
        idleUntil { banners.isNotEmpty() }
        // Now getById finds the card, so the second refusal takes the generic branch.
        onDevice += "8600123412341234"
        page.onConfirmClicked()
        idleUntil { banners.size == 2 }

        // Destructuring needs two banners, and both must be Failure or the cast throws.
        val (server, generic) = banners.map { it as BannerResult.Failure }
        // The server's refusal comes with an exception and no message of its own.
        assertTrue(server.message == null && server.exception != null)
        assertTrue(generic.message!!.isNotEmpty())
        assertTrue(outputs.isEmpty())
        assertFalse(page.state.value.requestIsLoading)
    }

    @Test
    fun afterSkipThePhoneNumberIsSentAndTheDataGoesUpForItsCode() {
        standIn.signIn("998907654321")
        enterHolder()
        // Skip replaces the card field with a phone field, as the next assertion checks.
        page.onSkipClicked()
        assertEquals(DraveRioInputState.ExtraFieldType.PHONE_NUMBER, page.state.value.extraFieldType)
        // The formatted input comes out as the digits 998901234567.
        page.onPhoneNumberChanged("+998 90 123-45-67")

        page.onConfirmClicked()
        idleUntil { outputs.isNotEmpty() }

        val data = (outputs.single() as AldaTiaView.AldaTiaState.UserDataState).aldaTiaUserData
        assertEquals("998901234567", data.phoneNumber)
        assertEquals(emptyList<Any>(), data.recoverableCards)
        assertTrue(standIn.backend.log().any { it.startsWith("OTP for 998901234567: ") })
    }

    @Test
    fun aBirthDateOutOfRangeIsFlaggedAndNotSent() {
        // A 2020 birth date is out of range; no sign-in is needed because nothing may reach the
        // server.
        enterHolder(birthDate = "14.05.2020")
        page.onCardNumberChanged("8600123412341234")

        page.onConfirmClicked()
        // A single idle of the main looper is enough, since no request is expected to be awaited.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(page.state.value.birthDate.hasError)
        assertFalse(page.state.value.requestIsLoading)
        assertTrue(outputs.isEmpty() && banners.isEmpty())
    }

    @Test
    fun backGoesUpAndCloseOpensSupport() {
        // Close launches ViewType; back sends EmptyState up. Each is checked once below.
        page.onCloseClicked()
        page.onBackClicked()
        idleUntil { outputs.isNotEmpty() }

        assertSame(AldaTiaView.AldaTiaState.EmptyState, outputs.single())
        assertSame(ActivityType.ViewType, launched.single())
    }

    @Test
    fun theViewSendsWhatIsTypedAndItsForgotLinkSwitchesToThePhone() {
        standIn.signIn("998907654321")
        // A real activity gives the view a themed context to inflate in.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // The page's view is created on the same resumed lifecycle and bound so its fields can be
        // reached.
        val view = FormScreenBinding.bind(DefaultViewContext(parent, lifecycle).createAldaTiaView(page))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
        // The phone field stays hidden until the forgot link is tapped.
        assertEquals(View.GONE, view.confirmInput.visibility)

        view.emailInput.text = "Aziz"
        view.codeInput.text = "Karimov"
        view.passwordInput.text = "Rustamovich"
        // Typed as digits only, this date reaches the data as 14.05.1990.
        view.firstInput.text = "14051990"
        // The forgot link switches the page to the phone field and changes its own text.
        view.titleView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, view.confirmInput.visibility)
        assertEquals(activity.getString(OtpStrings.forgotPhoneNumber), view.titleView.text)
        // Right after the switch, with the phone still empty, the submit button is disabled.
        assertFalse(view.submitButton.isEnabled)
        view.confirmInput.text = "998901234567"
        // Past the click throttle's 500 ms from the forgot link's tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(view.submitButton.isEnabled)

        view.submitButton.performClick()
        idleUntil { outputs.isNotEmpty() }

        val data = (outputs.single() as AldaTiaView.AldaTiaState.UserDataState).aldaTiaUserData
        assertEquals("998901234567", data.phoneNumber)
        assertEquals("Aziz", data.name)
        assertEquals("14.05.1990", data.birthDate)
    }
}
