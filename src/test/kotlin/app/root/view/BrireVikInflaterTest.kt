package app.root.view

import analytics3.AnalyticsManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import api.AuthRestClient
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.SyncRepository
import biometrics.BiometricsResult
import biometrics.BiometricsSupport
import catalog.CatalogRequestSupport
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.emptyFlow
import language.LanguageSelectionStorageSupport
import network.BralaRoRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pincode.PinCodeSource
import prefs.Preferences
import rest.LoyalCardRestClient
import settings.component.SettingsDependencies
import settings.router.SettingsBuilder
import settings.router.SettingsComponent
import settings.router.SettingsInput
import support.Lifecycle
import support.Navigator
import support.TaxCashbackSupport
import uz.korzinka.go.R
import java.util.Locale

/** The settings' stack view over the settings built by [SettingsBuilder]: it shows the active child's view. */
@RunWith(RobolectricTestRunner::class)
class BrireVikInflaterTest {

    private val standIn = StandIn().apply { signIn("998901234567") }
    private var cashbackPhone = "998907654321"
    private val input = SettingsInput()

    @After
    fun stop() = standIn.stop()

    private class Prefs : Preferences, LanguageSelectionStorageSupport {
        override fun save(locale: Locale) {}
    }

    private class Nav : Navigator, CatalogRequestSupport {
        override fun clear() {}
    }

    private val services: Map<String, Any> = mapOf(
        "getPreferences" to Prefs(),
        "getNavigator" to Nav(),
        "getStoreFactory" to DefaultStoreFactory(),
        "getActivityLauncher" to fake<app.launch.ActivityLauncher> { name, _ -> if (name == "resolve") emptyFlow<Any>() else null },
        "getAnalyticsManager" to object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        },
        "getSyncRepository" to fake<SyncRepository> { name, _ -> if (name == "validateState") "card" else null },
        "getBiometricsSupport" to object : BiometricsSupport {
            override fun isBiometricEnabled() = true
            override fun isBiometricAvailable() = true
            override suspend fun runLogin(): BiometricsResult = BiometricsResult.BiometricsCancelled
            override suspend fun clearPin() {}
            override fun hasPin() = false
        },
        "getDispatcherProvider" to DispatcherProviderImpl(),
        "getLoyalCardRestClient" to standIn.retrofit.create(LoyalCardRestClient::class.java),
        "getMessageBannerManager" to fake<banner.MessageBannerManager>(),
        "getLifecycle" to fake<Lifecycle>(),
        "getResourceManager" to AndroidResourceProvider(RuntimeEnvironment.getApplication()),
        "getTaxCashbackSupport" to object : TaxCashbackSupport {
            override fun getPhoneNumber() = cashbackPhone
            override fun setPhoneNumber(phoneNumber: String) { cashbackPhone = phoneNumber }
            override fun clear() { cashbackPhone = "" }
        },
        "getAuthRestClient" to standIn.retrofit.create(AuthRestClient::class.java),
        "getLogoutSupport" to fake<support.LogoutSupport>(),
        "getPinCodeSource" to fake<PinCodeSource>(),
        "getBralaRoRestClient" to standIn.retrofit.create(BralaRoRestClient::class.java),
        "getPhoneNumberSourceSupport" to fake<support.PhoneNumberSourceSupport>(),
        "getSettingsInput" to input,
    )

    private val lifecycle = LifecycleRegistry().apply { resume() }

    private val settings = SettingsBuilder(fake<SettingsDependencies> { name, _ -> services[name] })
        .buildWithoutData(DefaultComponentContext(lifecycle)) as SettingsComponent

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
    private val view = DefaultViewContext(parent, lifecycle).createBrireVik(settings).also(parent::addView)

    private fun active() = settings.router.value.active.instance

    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun shown(id: Int): View? = view.findViewById(id)

    @Test
    fun theStackShowsTheMenuThenTheCashbackSettingsItOpens() {
        assertNotNull(shown(R.id.firstSection))
        assertEquals(1, (view as FrameLayout).childCount)

        (active() as SettingsComponent.Child.MainChild).rib.dismissDialog()
        runUntil { shown(R.id.deleteCashbackTextView) != null }

        assertNotNull(shown(R.id.deleteCashbackTextView))
        assertNull(shown(R.id.firstSection))
        assertEquals("+998 90 765-43-21", shown(R.id.footerText).let { it as android.widget.TextView }.text.toString())
    }

    @Test
    fun withoutACashbackPhoneTheStackShowsThePhoneInput() {
        cashbackPhone = ""
        input.openFaq()
        runUntil { shown(R.id.phoneInput) != null }

        assertNotNull(shown(R.id.phoneInput))
        assertNull(shown(R.id.firstSection))
    }
}
