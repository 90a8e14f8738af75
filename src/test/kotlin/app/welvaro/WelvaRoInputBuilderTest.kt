/*
 * Builds the date input screen with WelvaRoInputBuilder for a card number and checks three things:
 * input validation, saving through the server of standIn, and opening a web page child. Strings
 * come from AndroidResourceProvider over the application, so banner texts are the app's own. Each
 * test opens a new screen. The save test signs a phone in and collects connector outputs before it
 * acts, then waits for the server's work with awaitMain. Local changes, by contrast, are read
 * right after the call.
 */
package app.welvaro

import analytics3.AnalyticsManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import api.NorviTecRestClient
import api.StandIn
import app.analytics.base.EventParams
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.webpage2.ComponentScope
import app.welvaro.di.WelvaRoInputDeps
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WelvaRoInputBuilderTest {

    /**
     * A new server per test instance, stopped in stop.
     */
    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()
    private val tracked = mutableListOf<String>()

    private val deps = object : WelvaRoInputDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // Every call answers null, so launches are not recorded here.
        override val activityLauncher: ActivityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java),
        ) { _, _, _ -> null } as ActivityLauncher
        override val analyticsManager: AnalyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            // Key-value events are dropped; only EventParams events are counted, by name.
            override fun trackEvent(event: EventParams) { tracked += event.name }
        }
        override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
        override val norviTecRestClient: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
        override val messageBannerManager: MessageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        // Real resources, so the banner description asserted below is the app's text.
        override val resourceManager: ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = standIn.stop()

    private fun open(): WelvaRoInput {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        return WelvaRoInputBuilder(deps).build(context, WelvaRoInputPayload("8600123412341234")) as WelvaRoInput
    }

    /** Runs the main looper until [done], while the server call finishes on its own thread. */
    private fun awaitMain(done: () -> Boolean) {
        // At most 200 passes with 20 ms sleeps, about four seconds. On timeout it returns quietly,
        // and the assertion that follows reports the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The sleep gives the server call time to progress between passes of the main looper.
            Thread.sleep(20)
        }
    }

    @Test
    fun aValidDateIsSavedOnTheServerAndTheScreenAsksToBeClosed() {
        // Only this test reaches the server, so only this test signs in.
        standIn.signIn("998901234567")
        val screen = open()
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { screen.connectorState.flow().collect { outputs += it } }

        screen.onInputChanged("15.04.1990")
        // Validation happens inside onInputChanged, so the button state can be read at once.
        assertTrue(screen.state.value.actionButtonEnabled)

        // onCloseClicked sends the entered date. The Default output comes only after the server
        // replies, hence the wait.
        screen.onCloseClicked()
        awaitMain { outputs.isNotEmpty() }

        // Exactly one Default output follows the save.
        assertEquals(listOf(WelvaRoInput.ChildConfiguration.Default), outputs)
        assertEquals("Date of birth saved", (banners.single() as BannerResult.Success).description)
        assertEquals(1, tracked.size)
        // The loading flag is cleared once the reply has been handled.
        assertFalse(screen.state.value.isLoading)
    }

    @Test
    fun aDateOutOfRangeIsFlaggedAndCannotBeSent() {
        val screen = open()

        // This date falls outside the accepted range: it is flagged, and the button stays
        // disabled.
        screen.onInputChanged("15.04.2020")
        assertTrue(screen.state.value.dateOfBirth.hasError)
        assertFalse(screen.state.value.actionButtonEnabled)

        // A partial date is no error yet.
        screen.onInputChanged("15.04")
        assertFalse(screen.state.value.dateOfBirth.hasError)
    }

    @Test
    fun aTermsLinkOpensTheWebPageOverTheInput() {
        val screen = open()
        // The router starts on an Empty child.
        assertTrue(screen.routerState.value.active.instance is WelvaRoInput.Child.Empty)

        screen.openWebPage("public-offer")
        // The push passes through the main looper, so the test idles before reading the router.
        shadowOf(Looper.getMainLooper()).idle()

        val child = screen.routerState.value.active.instance as WelvaRoInput.Child.Rib
        // The new top child wraps a ComponentScope, the same web page type that
        // WebPageComponentBuilderTest covers.
        assertTrue(child.rib is ComponentScope)
    }
}
