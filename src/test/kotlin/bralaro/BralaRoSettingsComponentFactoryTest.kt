package bralaro

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import app.analytics.base.EventParams
import app.bralaro.StoreExecutor
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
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
import support.TaxCashbackSupport

/** The tax cashback settings menu, built by [BralaRoSettingsComponentFactory], over its delete child on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BralaRoSettingsComponentFactoryTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    /**
     * Starts as a number other than the signed-in one. setPhoneNumber overwrites it, clear makes
     * it null, and getPhoneNumber reads null as an empty string.
     */
    private var kept: String? = "998907654321"

    @After
    fun stop() = standIn.stop()

    private val deps = object : StoreExecutor {
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) {}
        }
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
     * Built as a field, so each test gets a fresh menu with cashback enabled.
     */
    private val menu = BralaRoSettingsComponentFactory(deps).build(
        DefaultComponentContext(LifecycleRegistry().apply { resume() }),
        BralaRoSettingsParams(isCashbackEnabled = true),
    ) as BralaRoSettingsComponent

    /**
     * Reads the last replayed output without suspending, which needs the cast to SharedFlow to
     * reach replayCache. It is null while nothing has been handed on.
     */
    @Suppress("UNCHECKED_CAST")
    private fun output(): Any? = (menu.connectorState.flow() as SharedFlow<Any?>).replayCache.lastOrNull()

    /**
     * Tries up to 200 rounds of idling the main looper and sleeping 10 ms, about two seconds in
     * all. It returns as soon as done holds; if done never holds it returns anyway and the next
     * assertion fails.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun deletingThroughTheConfirmationLeavesTheSettings() {
        // The state formats kept: 998907654321 is shown as +998 90 765-43-21.
        assertEquals("+998 90 765-43-21", menu.state.value.formatPhoneNumber())
        assertTrue(menu.state.value.isAvailable)

        menu.onClose()
        // onClose puts the confirmation on the stack as a RibChild; the wait covers the time the
        // stack takes to change.
        runUntil { menu.childStack.value.active.instance is BralaRoSettingsComponent.Child.RibChild }
        val confirmation = (menu.childStack.value.active.instance as BralaRoSettingsComponent.Child.RibChild).rib
        // onShow on the confirmation is the path that deletes: the next assertions expect
        // Dismissed and a null kept, that is, clear was called.
        confirmation.onShow()
        runUntil { output() != null }

        assertSame(BralaRoSettingsComponent.Event.Dismissed, output())
        assertNull(kept)
    }

    @Test
    fun leavingTheConfirmationHidesItAndChangingThePhoneGoesUp() {
        menu.onClose()
        runUntil { menu.childStack.value.active.instance is BralaRoSettingsComponent.Child.RibChild }
        (menu.childStack.value.active.instance as BralaRoSettingsComponent.Child.RibChild).rib.onHide()
        // After onHide, the active child goes back to the shared Empty instance.
        runUntil { menu.childStack.value.active.instance === BralaRoSettingsComponent.Child.Empty }
        assertSame(BralaRoSettingsComponent.Child.Empty, menu.childStack.value.active.instance)

        menu.onRetry()
        runUntil { output() != null }
        assertSame(BralaRoSettingsComponent.Event.Retried, output())
        // Retry hands its event on without touching the stored number.
        assertEquals("998907654321", kept)
    }
}
