/*
 * Assembles a SettingsDependencies for tests: deps answers each call by looking up the method name
 * in services and gives null for any name that is not there. The LoyalCardRestClient,
 * AuthRestClient and BralaRoRestClient entries come from the StandIn passed in, so the settings'
 * server calls reach it. The other entries are small objects or fakes that do nothing or return
 * fixed values. cashbackPhone is shared with the TaxCashbackSupport entry, and input is exposed so
 * tests can call it directly, as the builder test does with openFaq.
 */
package settings.router

import analytics3.AnalyticsManager
import api.AuthRestClient
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.SyncRepository
import biometrics.BiometricsResult
import biometrics.BiometricsSupport
import catalog.CatalogRequestSupport
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.emptyFlow
import language.LanguageSelectionStorageSupport
import network.BralaRoRestClient
import org.robolectric.RuntimeEnvironment
import pincode.PinCodeSource
import prefs.Preferences
import rest.LoyalCardRestClient
import settings.component.SettingsDependencies
import support.Lifecycle
import support.Navigator
import support.TaxCashbackSupport
import java.util.Locale

/** The settings graph's Deps for tests: the server calls go to [standIn], the rest is plain. */
internal class SettingsTestDeps(standIn: StandIn) {

    /**
     * The builder test sets this to "" before building, for the case with no cashback phone.
     */
    var cashbackPhone = "998907654321"
    val input = SettingsInput()

    /**
     * Implements LanguageSelectionStorageSupport as well as Preferences; save ignores the locale.
     */
    private class Prefs : Preferences, LanguageSelectionStorageSupport {
        override fun save(locale: Locale) {}
    }

    /**
     * Implements CatalogRequestSupport as well as Navigator; clear does nothing.
     */
    private class Nav : Navigator, CatalogRequestSupport {
        override fun clear() {}
    }

    /**
     * Keys must match the getter names exactly as deps receives them; a missing or misspelt key
     * makes that dependency null instead of raising an error.
     */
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
            // Biometrics is reported as enabled and available, with no PIN stored.
            override fun isBiometricEnabled() = true
            override fun isBiometricAvailable() = true
            // Every biometric login ends as cancelled.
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
            // Reads and writes go to cashbackPhone, so the value a test sets and any change the
            // flow makes stay in one place; clear empties it.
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

    /**
     * The arguments are ignored, and only the method name selects the entry.
     */
    val deps = fake<SettingsDependencies> { name, _ -> services[name] }
}
