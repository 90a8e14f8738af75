/*
 * Drives the change-phone input through PhoneInputBuilder with dependencies that record what the
 * screen does: analytics event names go into events, shown banners into banners, and REST calls go
 * to the StandIn backend through its retrofit. The init block signs the backend in and then
 * collects the view's connector outputs into commands on the main dispatcher. Each test calls view
 * methods and then waits in awaitCommand. That wait turns the Robolectric main looper until an
 * output or a banner shows up.
 */
package loyalty.phone

import analytics3.AnalyticsManager
import android.os.Looper
import api.NorviTecRestClient
import api.StandIn
import app.analytics.base.EventParams
import app.changephone4.ChangePhoneNumberInputState
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import feature.changephone.ChangePhoneNumberInputDeps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The loyalty card's change-phone input, built by its builder over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PhoneInputBuilderTest {

    private val standIn = StandIn()
    private val events = mutableListOf<String>()
    private val banners = mutableListOf<BannerResult>()
    /**
     * Only the EventParams overload of trackEvent records anything; key/value events are dropped,
     * so events holds just the names of tracked EventParams.
     */
    private val deps = object : ChangePhoneNumberInputDeps {
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { events += event.name }
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        // The client is created from standIn's retrofit, so requests reach its backend, and the
        // first test can read that backend's log.
        override val norviTecRestClient: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val storeFactory = DefaultStoreFactory()
    }
    private val commands = mutableListOf<Any?>()
    /**
     * Field initializers run in order, so deps and commands exist before the build; the cast to
     * PhoneInputView gives access to onPhoneChanged, onConfirm, onDismiss and connectorState.
     */
    private val view = PhoneInputBuilder(deps)
        .build(DefaultComponentContext(LifecycleRegistry().apply { resume() }), CardNumber("8600123412341234")) as PhoneInputView

    init {
        // The signed-in number is the same one the refusal test enters, and that test expects the
        // server to refuse it.
        standIn.signIn("998901234567")
        // Outputs are appended as they come; under Robolectric, Dispatchers.Main.immediate runs on
        // the main looper that awaitCommand idles.
        view.connectorState.flow().onEach { commands += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Polls up to 250 times, idling the looper and then sleeping 20 ms, so about 5 s. It returns
     * the last command once any command or banner exists, so a banner with no command gives null,
     * and so does a timeout.
     */
    private fun awaitCommand(): Any? {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (commands.isNotEmpty() || banners.isNotEmpty()) return commands.lastOrNull()
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun aConfirmedNumberGetsACodeSentAndIsHandedOn() {
        view.onPhoneChanged("+998 90 765-43-21")
        view.onConfirm()

        // The command carries the number exactly as typed, spaces and dash included.
        val change = awaitCommand() as PhoneInputView.PhoneCommand.ChangePhone
        assertEquals("8600123412341234", change.cardNumber)
        assertEquals("+998 90 765-43-21", change.newPhoneNumber)
        // The backend logs the code under the digits-only form 998907654321 of the typed number.
        assertTrue(standIn.backend.log().any { it.startsWith("OTP for 998907654321: ") })
        // Opening the screen is the only tracked event; confirming adds none.
        assertEquals(listOf("did_open_change_loy_card_phone_screen"), events)
    }

    @Test
    fun aNumberTheServerRefusesShowsABannerAndAllowsAnotherTry() {
        view.onPhoneChanged("998901234567")
        view.onConfirm()

        // null here means a banner came without any command, so the input was not handed on.
        assertEquals(null, awaitCommand())
        assertTrue(banners.single() is BannerResult.Failure)
        val state = view.state.state as ChangePhoneNumberInputState
        // isFailure = true marks the failed request while the screen stays open for another try.
        assertEquals(ChangePhoneNumberInputState.OtpCodeRequestState(isFailure = true), state.otpCodeRequestState)
    }

    @Test
    fun dismissingHandsOnADismiss() {
        view.onDismiss()

        // Dismiss comes straight from onDismiss, with nothing typed and no server call.
        assertEquals(PhoneInputView.PhoneCommand.Dismiss, awaitCommand())
    }
}
