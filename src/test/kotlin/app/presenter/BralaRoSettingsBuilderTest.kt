/*
 * Checks the tax cashback settings built by BralaRoSettingsBuilder. The menu opens the phone
 * change screen, closing that screen returns to the menu, and dismissing the menu reports
 * EmptyChildConfiguration to the parent. Every test starts from its own `settings`, built when the
 * test instance is created, over deps whose phone number lives in `kept`. The test reads the
 * settings' state through two helpers: `active()` for the child stack and `output()` for the
 * connector's replay cache. `runUntil` drains the main looper until a condition holds.
 */
package app.presenter

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.presenter.di.DataSource
import banner.MessageBannerManager
import bralaro.BralaRoSettingsComponent
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.SharedFlow
import network.BralaRoRestClient
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.TaxCashbackSupport

/** The tax cashback settings, built by [BralaRoSettingsBuilder]: its menu, the phone change and back. */
@RunWith(RobolectricTestRunner::class)
class BralaRoSettingsBuilderTest {

    /**
     * Signs in while the instance is being built, before `settings` below is created from these
     * deps.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    /**
     * The stored phone number, which `clear()` sets to null and `getPhoneNumber` then reads as
     * empty.
     */
    private var kept: String? = "998907654321"

    @After
    fun stop() = standIn.stop()

    private val deps = object : DataSource {
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val activityLauncher = fake<app.launch.ActivityLauncher>()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = fake<MessageBannerManager>()
        // Real resources from the Robolectric application, so resource lookups resolve.
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val bralaRoRestClient: BralaRoRestClient = standIn.retrofit.create(BralaRoRestClient::class.java)
        override val taxCashbackSupport = object : TaxCashbackSupport {
            override fun getPhoneNumber() = kept.orEmpty()
            override fun setPhoneNumber(phoneNumber: String) { kept = phoneNumber }
            override fun clear() { kept = null }
        }
        override val storeFactory = DefaultStoreFactory()
    }

    /**
     * JUnit makes a new instance for each test, so each test starts on a freshly built settings
     * component.
     */
    private val settings = BralaRoSettingsBuilder(deps).build(
        DefaultComponentContext(LifecycleRegistry().apply { resume() }),
        SyncOptions(true),
    ) as BralaRoSettings

    private fun active() = settings.view.value.active.instance

    @Suppress("UNCHECKED_CAST")
    private fun output(): Any? = (settings.connectorState.flow() as SharedFlow<Any?>).replayCache.lastOrNull()

    /**
     * Tries up to 200 times, draining the looper and sleeping 10 ms each round. It returns quietly
     * on timeout, so the assertion that follows reports the failure.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theMenuOpensThePhoneChangeAndLeavingItComesBack() {
        val menu = (active() as BralaRoSettings.Child.SettingsMenuChild).rib
        // The menu's state is available when it is first shown.
        assertTrue(menu.state.value.isAvailable)

        // `onRetry` on the menu makes the settings push the phone change child.
        menu.onRetry()
        runUntil { active() is BralaRoSettings.Child.ChangePhoneChild }
        assertTrue(active() is BralaRoSettings.Child.ChangePhoneChild)

        (active() as BralaRoSettings.Child.ChangePhoneChild).rib.onClose()
        runUntil { active() is BralaRoSettings.Child.SettingsMenuChild }
        assertTrue(active() is BralaRoSettings.Child.SettingsMenuChild)
    }

    @Test
    fun leavingTheMenuClosesTheSettings() {
        (active() as BralaRoSettings.Child.SettingsMenuChild).rib.onDismiss()
        runUntil { output() != null }

        assertSame(BralaRoSettings.ChildConfiguration.EmptyChildConfiguration, output())
    }
}
