package settings.router

import analytics3.AnalyticsManager
import android.os.Looper
import api.AuthRestClient
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.SyncRepository
import biometrics.BiometricsResult
import biometrics.BiometricsSupport
import catalog.CatalogRequestSupport
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emptyFlow
import language.LanguageSelectionStorageSupport
import network.BralaRoRestClient
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pincode.PinCodeSource
import prefs.Preferences
import rest.LoyalCardRestClient
import settings.component.SettingsDependencies
import support.Lifecycle
import support.Navigator
import support.TaxCashbackSupport
import java.util.Locale

/** The settings, built by [SettingsBuilder] with its graph: the menu opens its children and they come back. */
@RunWith(RobolectricTestRunner::class)
class SettingsBuilderTest {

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

    private val settings = SettingsBuilder(fake<SettingsDependencies> { name, _ -> services[name] })
        .buildWithoutData(DefaultComponentContext(LifecycleRegistry().apply { resume() })) as SettingsComponent

    private fun active() = settings.router.value.active.instance

    private fun menu() = (active() as SettingsComponent.Child.MainChild).getNode() as app.promotion.router2.PromotionListView

    @Suppress("UNCHECKED_CAST")
    private fun output(): Any? = (settings.connectorState.flow() as SharedFlow<Any?>).replayCache.lastOrNull()

    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theMenuOpensThePinChangeAndTheCashbackAndTheyComeBack() {
        assertTrue(active() is SettingsComponent.Child.MainChild)

        menu().showLoading()
        runUntil { active() is SettingsComponent.Child.PinCodeChangeChild }
        val pinChange = (active() as SettingsComponent.Child.PinCodeChangeChild).getNode() as pincode.PinCodeChangeView
        pinChange.onClosePinCodeChange()
        runUntil { active() is SettingsComponent.Child.MainChild }
        assertTrue(active() is SettingsComponent.Child.MainChild)

        menu().dismissDialog()
        runUntil { active() is SettingsComponent.Child.BralaRoChild }
        assertTrue(active() is SettingsComponent.Child.BralaRoChild)
    }

    @Test
    fun withoutACashbackPhoneTheMainStoreOpensThePhoneInputAndLeavingClosesTheSettings() {
        cashbackPhone = ""
        input.openFaq()
        runUntil { active() is SettingsComponent.Child.BralaRoInputChild }
        assertTrue(active() is SettingsComponent.Child.BralaRoInputChild)

        ((active() as SettingsComponent.Child.BralaRoInputChild).getNode() as app.cardoverlay.ChangePhoneComponent).onClose()
        runUntil { active() is SettingsComponent.Child.MainChild }
        menu().close()
        runUntil { output() != null }

        assertSame(SettingsComponent.NoConfigurationAlt.NoConfigurationAltImpl, output())
    }
}
