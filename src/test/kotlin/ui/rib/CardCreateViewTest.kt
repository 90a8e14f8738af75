package ui.rib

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
import app.cardcreate2.CardCreateBuilder
import app.cardcreate2.CardCreateComponent
import app.contactsupport.PhoneInputComponent
import app.di.factories.PersonalDataView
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
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import throttle.ClickThrottle
import uz.korzinka.go.R
import uz.korzinka.go.ui.view.input.TextInput

/**
 * The card creation in its stack view: the phone input shows the user's number, and its continue
 * button sends it, so the flow goes on to the holder's data and the view shows that page.
 */
@RunWith(RobolectricTestRunner::class)
class CardCreateViewTest {

    private val standIn = StandIn()

    private val deps = object : AppComponent {
        override fun getStorage2() = DefaultStoreFactory()
        override fun getAnalytics() = DispatcherProviderImpl()
        override fun getNetwork() = fake<MessageBannerManager>()
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getImageLoader() = fake<ResourceManager>()
        override fun getStorage() = fake<ActivityLauncher>()
        override fun getAuthStore() = fake<NewsDao>()
        override fun getSettings() = standIn.retrofit.create(NorviTecRestClient::class.java)
        override fun getRepository() = fake<CardReorderSupport>()
        override fun getCoroutines() = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "+998 90 123-45-67"
        }
        override fun getMetrics() = object : Clock2 {
            override fun smsResults() = emptyFlow<SmsResult>()
        }
        override fun getNotifications() = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
        override fun getRemoteConfig2() = fake<Lifecycle>()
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

    private val CardCreateComponent.page get() = parent.value.active.instance.getParent()

    @Test
    fun thePhoneInputSendsTheUsersNumberAndTheViewGoesOnToTheHoldersData() {
        standIn.signIn("998901234567")
        val lifecycle = LifecycleRegistry().apply { resume() }
        val flow = CardCreateBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as CardCreateComponent
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(parent)
        val view = DefaultViewContext(parent, lifecycle).inflateRib(flow)
        parent.addView(view)

        waitFor { flow.page is IntroRib }
        (flow.page as IntroRib).onContinueClicked()
        waitFor { flow.page is PhoneInputComponent && view.findViewById<View>(R.id.inputField) != null }
        assertEquals("+998 90 123-45-67", view.findViewById<TextInput>(R.id.inputField).text.toString())

        ClickThrottle.lastClickTime = SystemClock.elapsedRealtime() - 1000
        view.findViewById<View>(R.id.button).performClick()

        waitFor { flow.page is PersonalDataView }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(view.findViewById<View>(R.id.inputField))
    }
}
