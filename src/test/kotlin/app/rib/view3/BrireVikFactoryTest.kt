package app.rib.view3

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.SelriRenRestClient
import api.StandIn
import api.fake
import app.card4.BrariRaEntityDao
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.router.BrariRaBuilder
import app.router.BrariRaRib
import app.router.BrariRaRib.PluginChild
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selriren.card.BrariRaDependencies
import smsretriever.SmsCodeRetriever
import support.CardReorderSupport
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport
import throttle.ClickThrottle
import ui.binding4.FragPhoneBinding
import ui.binding4.ScrollJalmeTor
import ui.binding4.TordaRoBinding
import uz.korzinka.go.R

/** The pay card flow's view, over the flow its builder makes against the backend stand-in: the intro, then the phone input whose number goes to the server. */
@RunWith(RobolectricTestRunner::class)
class BrireVikFactoryTest {

    private val standIn = StandIn()
    private val phone = "998901234567"

    private val deps = object : BrariRaDependencies {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) = Unit
        }
        override val analyticsManager = fake<AnalyticsManager>()
        override val resourceManager = fake<ResourceManager>()
        override val activityLauncher = fake<ActivityLauncher>()
        // No card is kept on the device yet.
        override val brariRaEntityDao = Proxy.newProxyInstance(
            BrariRaEntityDao::class.java.classLoader, arrayOf(BrariRaEntityDao::class.java),
        ) { _, _, _ -> null } as BrariRaEntityDao
        override val selriRenRestClient: SelriRenRestClient = standIn.retrofit.create(SelriRenRestClient::class.java)
        override val phoneNumberSourceSupport = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "+998 90 123-45-67"
        }
        override val cardReorderSupport = fake<CardReorderSupport>()
        override val sendOtpSourceSupport = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
        override val smsCodeRetriever = object : SmsCodeRetriever {
            override fun smsResults() = emptyFlow<smsretriever.SmsResult>()
        }
    }

    @After
    fun stop() = standIn.stop()

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Lets the shared click throttle's window pass (the clock starts near zero). */
    private fun clickable() {
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theIntroOpensThePhoneInputWhoseNumberIsSentForACode() {
        standIn.signIn(phone)
        val lifecycle = LifecycleRegistry().apply { resume() }
        val flow = BrariRaBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as BrariRaRib
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val view = DefaultViewContext(parent, lifecycle).inflateBrireVik(flow)
        parent.addView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val stack = TordaRoBinding.bind(view).otpCodeView

        val intro = ScrollJalmeTor.bind(stack.getChildAt(0))
        clickable()
        intro.submitButton.performClick()
        waitFor { flow.router.value.active.instance is PluginChild.PhonePlugin }
        shadowOf(Looper.getMainLooper()).idle()

        val phoneInput = FragPhoneBinding.bind(stack.getChildAt(0))
        phoneInput.editText.text = phone
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(phoneInput.confirmButton.isEnabled)
        clickable()
        phoneInput.confirmButton.performClick()
        waitFor { flow.router.value.active.instance is PluginChild.OtpPlugin }

        assertEquals(phone, (flow.router.value.active.instance as PluginChild.OtpPlugin).plugin.state.value.phoneNumber.filter(Char::isDigit))
        assertTrue(standIn.codeFromLog(phone).isNotEmpty())
    }
}
