package app.ui.agreement

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.NorviTecRestClient
import api.StandIn
import app.analytics.base.EventParams
import app.message2.BannerResult
import app.ui.screen.ScreenBinding
import app.welvaro.WelvaRoInput
import app.welvaro.WelvaRoInputBuilder
import app.welvaro.WelvaRoInputPayload
import app.welvaro.di.WelvaRoInputDeps
import banner.MessageBannerManager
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
import throttle.ClickThrottle
import uz.korzinka.go.R
import java.lang.reflect.Proxy
import java.time.Duration

/** The date of birth screen's view over the screen its builder makes: the typed date reaches the store, the button sends it. */
@RunWith(RobolectricTestRunner::class)
class AgreementScreenTest {

    private val standIn = StandIn()

    private val deps = object : WelvaRoInputDeps {
        override val storeFactory = DefaultStoreFactory()
        // A dynamic proxy whose every method returns null.
        override val activityLauncher = Proxy.newProxyInstance(
            app.launch.ActivityLauncher::class.java.classLoader, arrayOf(app.launch.ActivityLauncher::class.java),
        ) { _, _, _ -> null } as app.launch.ActivityLauncher
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val dispatcherProvider = DispatcherProviderImpl()
        override val norviTecRestClient: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) {}
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Runs at most 200 rounds of idling the main looper and sleeping 20 ms, about four seconds of
     * sleep in all, and returns quietly on timeout, so the assertion after it reports the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aDateTypedInTheFieldEnablesTheButtonAndTheButtonSavesIt() {
        standIn.signIn("998901234567")
        // Resumed before building, so the screen is live as soon as it exists.
        val lifecycle = LifecycleRegistry().apply { resume() }
        val screen = WelvaRoInputBuilder(deps)
            .build(DefaultComponentContext(lifecycle), WelvaRoInputPayload("8600123412341234")) as WelvaRoInput
        val outputs = mutableListOf<Any?>()
        // Unconfined starts collecting on this thread at once, before any click can emit.
        CoroutineScope(Dispatchers.Unconfined).launch { screen.connectorState.flow().collect { outputs += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val binding = ScreenBinding.bind(AgreementScreen.createView(DefaultViewContext(parent, lifecycle), screen))
        // With no date typed yet, the button starts disabled.
        assertFalse(binding.actionButton.isEnabled)

        // Eight digits set as one string come out with a dot after the day and after the month.
        binding.inputField.text = "15041990"
        // Idling runs the updates from view to store before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("15.04.1990", screen.state.value.dateOfBirth.value)
        assertTrue(binding.actionButton.isEnabled)

        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
        // Together with the reset above, advancing the clock a second keeps the click from being
        // dropped as too close to an earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.actionButton.performClick()
        awaitMain { outputs.isNotEmpty() }
        // Exactly one output is expected, the Default child configuration.
        assertEquals(listOf(WelvaRoInput.ChildConfiguration.Default), outputs)
    }
}
