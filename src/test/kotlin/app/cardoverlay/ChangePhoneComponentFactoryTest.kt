/*
 * Tests the tax cashback phone input built by ChangePhoneComponentFactory. Its BralaRoRestClient
 * goes to standIn's server, and its TaxCashbackSupport keeps the number in the saved field. The
 * component is built per test with its own BackDispatcher, so back presses go first to an open web
 * page overlay and then to the input itself. Outputs are read from the connector flow's replay
 * cache, and runUntil polls the main looper until a test's condition holds.
 */
package app.cardoverlay

import analytics3.AnalyticsManager
import analytics3.PhoneNumberSavedEvent
import android.os.Looper
import api.StandIn
import app.analytics.base.EventParams
import app.cardoverlay.di.ChangePhoneDependencies
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.webpage2.ComponentScope
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.SharedFlow
import network.BralaRoRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.PhoneNumberSourceSupport
import support.TaxCashbackSupport
import java.lang.reflect.Proxy

/** The tax cashback phone input, built by [ChangePhoneComponentFactory], saving to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneComponentFactoryTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    private val banners = mutableListOf<BannerResult>()
    private val events = mutableListOf<EventParams>()
    /**
     * Holds what setPhoneNumber stored. It is null until a number is saved, and getPhoneNumber
     * reads it as empty then.
     */
    private var saved: String? = null
    /**
     * Given to the component context so back() reaches the component's back handling.
     */
    private val back = BackDispatcher()

    @After
    fun stop() = standIn.stop()

    private val deps = object : ChangePhoneDependencies {
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // Real Android resources from the Robolectric application.
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val bralaRoRestClient: BralaRoRestClient = standIn.retrofit.create(BralaRoRestClient::class.java)
        override val taxCashbackSupport = object : TaxCashbackSupport {
            override fun getPhoneNumber() = saved.orEmpty()
            override fun setPhoneNumber(phoneNumber: String) { saved = phoneNumber }
            override fun clear() { saved = null }
        }
        override val phoneNumberSourceSupport = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "998901234567"
        }
        override val storeFactory = DefaultStoreFactory()
        // Every launcher call does nothing and answers null.
        override val activityLauncher: ActivityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java),
        ) { _, _, _ -> null } as ActivityLauncher
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            // Only event objects are recorded; key and value events are dropped.
            override fun trackEvent(event: EventParams) { events += event }
        }
    }

    /**
     * Built with the test instance, which JUnit makes fresh for each test, so no overlay or output
     * carries over.
     */
    private val rib = ChangePhoneComponentFactory(deps).buildWithoutData(
        DefaultComponentContext(LifecycleRegistry().apply { resume() }, backHandler = back)
    ) as ChangePhoneComponent

    @Suppress("UNCHECKED_CAST")
    private fun output(): Any? = (rib.connectorState.flow() as SharedFlow<Any?>).replayCache.lastOrNull()

    /**
     * Up to 200 rounds of idling and 10 ms sleeps, about two seconds, returning as soon as done
     * holds. It never fails by itself; the asserts after it do.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aSentNumberIsSavedAndTheInputHandsUpItsKey() {
        // The formatted number is sent after onRetry and saved as 998907654321, digits only.
        rib.submitPhoneNumber("+998 90 765-43-21")
        rib.onRetry()
        runUntil { output() != null && banners.isNotEmpty() }

        assertEquals("998907654321", saved)
        // A successful save makes the input hand up the Default key.
        assertSame(ChangePhoneComponent.ChangePhoneKey.Default, output())
        assertTrue(banners.single() is BannerResult.Success)
        // Exactly one event is tracked, and it is a PhoneNumberSavedEvent.
        assertTrue(events.single() is PhoneNumberSavedEvent)
    }

    @Test
    fun backClosesAnOpenWebPageFirstAndThenTheInput() {
        // Opening a web page puts a ComponentScope into the overlay slot.
        rib.openWebPage("privacy-policy")
        runUntil { rib.overlay.value.active.instance.component is ComponentScope }
        assertTrue(rib.overlay.value.active.instance.component is ComponentScope)

        // The first back closes the page: the slot returns to EmptyChild and no output is emitted.
        back.back()
        runUntil { rib.overlay.value.active.instance === ChangePhoneComponent.ChildConfig.EmptyChild }
        assertSame(ChangePhoneComponent.ChildConfig.EmptyChild, rib.overlay.value.active.instance)
        assertNull(output())

        // With no page open, the second back makes the input hand up Default without saving
        // anything.
        back.back()
        runUntil { output() != null }
        assertSame(ChangePhoneComponent.ChangePhoneKey.Default, output())
        assertNull(saved)
    }
}
