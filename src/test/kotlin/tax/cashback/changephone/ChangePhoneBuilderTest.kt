/*
 * Builds the change-phone component through ChangePhoneBuilder in a resumed lifecycle and drives
 * it as the screen would: submit a number, then press back. Each test makes its own Screen. The
 * Screen's dependencies record banners and the saved number in memory, and they send REST calls to
 * the StandIn signed in as one account. runUntil pumps the main looper until the expected outcome
 * appears. The outcome is read from three places: the banners list, the saved field, and the last
 * value the component's output flow replays. The last test checks only the router, whose active
 * child changes from Empty after openWebPage.
 */
package tax.cashback.changephone

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.webpage2.ComponentScope
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import feature.pelrinix.BralaRoChangePhoneDependencies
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
import java.lang.reflect.Proxy

/** The tax cashback phone screen, built by [ChangePhoneBuilder], saving to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneBuilderTest {

    /**
     * Signed in once, when the test instance is made and before any Screen exists, so every
     * request in these tests runs as this account.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }

    @After
    fun stop() = standIn.stop()

    /**
     * A JDK dynamic proxy for interface T whose every method returns null. It works only for
     * interfaces, and a method with a primitive return type would throw when null is unboxed. It
     * therefore fits only dependencies whose calls can take a null answer.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Inner, so its dependencies reach the test's standIn.
     */
    private inner class Screen {
        val banners = mutableListOf<BannerResult>()
        /**
         * Null means nothing has been saved. Test two asserts it stays null after a refused
         * number.
         */
        var saved: String? = null
        private val deps = object : BralaRoChangePhoneDependencies {
            override val dispatcherProvider = DispatcherProviderImpl()
            override val messageBannerManager = object : MessageBannerManager {
                override fun show(result: BannerResult) { banners += result }
            }
            override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
            override val bralaRoRestClient: BralaRoRestClient = standIn.retrofit.create(BralaRoRestClient::class.java)
            override val taxCashbackSupport = object : TaxCashbackSupport {
                // Before any save, the support reports an empty string rather than null.
                override fun getPhoneNumber() = saved.orEmpty()
                override fun setPhoneNumber(phoneNumber: String) { saved = phoneNumber }
                // Clearing returns to the same null state as never having saved.
                override fun clear() { saved = null }
            }
            override val storeFactory = DefaultStoreFactory()
            override val activityLauncher: ActivityLauncher = unused()
            override val analyticsManager: AnalyticsManager = unused()
        }
        /**
         * Built when the Screen is constructed, so the component is already resumed before a test
         * calls it. The cast throws ClassCastException if the builder returns another type.
         */
        val rib = ChangePhoneBuilder(deps)
            .buildWithoutData(DefaultComponentContext(LifecycleRegistry().apply { resume() })) as ChangePhoneComponent

        /**
         * Reads the last value in the replay cache without collecting. Null means nothing was
         * emitted yet. The cast assumes the flow is a SharedFlow.
         */
        fun output(): Any? = rib.connectorState.flow().let { (it as kotlinx.coroutines.flow.SharedFlow<Any?>).replayCache.lastOrNull() }

        /** Runs the main looper until [done] holds (the request goes over loopback on the io pool). */
        fun runUntil(done: () -> Boolean) {
            // At most 200 rounds with a 10 ms sleep, so at least about two seconds. If done never
            // holds, it returns quietly and the test's asserts report the failure.
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(10)
            }
        }
    }

    @Test
    fun aSubmittedNumberIsSavedAndTheScreenCloses() {
        val screen = Screen()

        // Formatted input. The assert below expects only the digits to be stored: "+998 90 765 43
        // 21" becomes "998907654321".
        screen.rib.submitPhoneNumber("+998 90 765 43 21")
        // Back is pressed before the looper has run the save, so the test checks what the screen
        // emits once both are handled.
        screen.rib.onBack()
        // Waits for both the output and the banner, since they may arrive in different looper
        // rounds.
        screen.runUntil { screen.output() != null && screen.banners.isNotEmpty() }

        assertEquals("998907654321", screen.saved)
        assertSame(ChangePhoneComponent.ChangePhoneEvent.NoAction, screen.output())
        assertTrue(screen.banners.single() is BannerResult.Success)
    }

    @Test
    fun aNumberTheServerRefusesKeepsTheScreenOpenWithAFailureBanner() {
        val screen = Screen()

        // A short number that the server refuses. The test expects no saved number and no output,
        // even after back.
        screen.rib.submitPhoneNumber("90 765")
        screen.rib.onBack()
        screen.runUntil { screen.banners.isNotEmpty() }

        assertTrue(screen.banners.single() is BannerResult.Failure)
        assertNull(screen.saved)
        assertNull(screen.output())
    }

    @Test
    fun aTagOpensItsWebPageOverTheScreen() {
        val screen = Screen()
        // Before any call, the router's active child is Empty.
        assertSame(ChangePhoneComponent.ChildConfig.Empty, screen.rib.routerState.value.active.instance)

        screen.rib.openWebPage("privacy-policy")
        // One idle is enough here because no request is made.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.rib.routerState.value.active.instance.parent is ComponentScope)
    }
}
