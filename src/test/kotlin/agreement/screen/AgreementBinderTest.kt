package agreement.screen

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.BankCardRestClient
import api.StandIn
import app.analytics.base.EventParams
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.navigation3.AddBankCardBuilder
import app.navigation3.AddBankCardComponent
import app.ui.binding10.FormScreenBinding
import banner.MessageBannerManager
import bankcard.feature.AddBankCardDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import support.PhoneNumberSourceSupport
import throttle.ClickThrottle
import uz.korzinka.go.R
import java.lang.reflect.Proxy
import java.time.Duration

/** The add bank card form's view over the screen its builder makes: the typed card reaches the store, the button sends it. */
@RunWith(RobolectricTestRunner::class)
class AgreementBinderTest {

    private val standIn = StandIn()

    /**
     * Every call on the proxy is answered by method name alone, and the arguments are ignored.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private val deps = object : AddBankCardDependencies {
        override val storeFactory = DefaultStoreFactory()
        override val activityLauncher: ActivityLauncher = proxy { null }
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        // Only clearLocal gets a value, an empty card list; every other sync call returns null.
        override val syncRepository: SyncRepository = proxy { if (it == "clearLocal") emptyList<BankCardEntity>() else null }
        override val bankCardRestClient: BankCardRestClient = standIn.retrofit.create(BankCardRestClient::class.java)
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) {}
        }
        override val phoneNumberSourceSupport = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "998901234567"
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Polls at most 200 times, idling the main looper and then sleeping 20 ms, so it waits about
     * four seconds in all. On timeout it returns quietly and leaves the next assertion to fail.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aCardTypedInTheFormEnablesTheButtonAndTheButtonSendsIt() {
        standIn.signIn("998901234567")
        val lifecycle = LifecycleRegistry().apply { resume() }
        val screen = AddBankCardBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as AddBankCardComponent
        val outputs = mutableListOf<Any?>()
        // Unconfined starts collecting at once on this thread, so outputs fills as the flow emits,
        // with no dispatcher to pump.
        CoroutineScope(Dispatchers.Unconfined).launch { screen.connectorState.flow().collect { outputs += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The form is bound inside a context themed with AppTheme.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val binding = FormScreenBinding.bind(DefaultViewContext(parent, lifecycle).bind(screen))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.button.isEnabled)

        binding.firstInput.text = "4000123456783456"
        binding.secondInput.text = "1229"
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.button.isEnabled)

        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
        // Advances the main looper's clock by one second and runs whatever falls due before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.button.performClick()
        awaitMain { outputs.isNotEmpty() }
        // single() also fails if the click produced more than one output.
        val details = outputs.single() as AddBankCardComponent.Input.CardDetails
        assertEquals("4000123456783456", details.cardNumber)
        // The expiry typed as 1229 is expected back as 2912, with its two-digit pairs swapped.
        assertEquals("2912", details.expirationDate)
    }
}
