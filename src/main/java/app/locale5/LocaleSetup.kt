/*
 * Runs a one-time migration on a background coroutine. Values from ApiPreferences and
 * SecurityPreferences are handed to MigrationManager, then both stores are cleared. updateLocale
 * returns at once and exposes no handle, so callers cannot wait for the work to finish.
 */
package app.locale5

import android.content.Context
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.migration.MigrationManager
import app.prefs2.ApiPreferences
import app.prefs2.SecurityPreferences

/**
 * Moves data from the stored preferences into [MigrationManager]
 * and applies the app locale from the saved language or the device settings.
 */
class LocaleSetup(
    private val context: Context,
    private val migrationManagerSupport: MigrationManager
) {
    /** Detect device language; fall back to Russian. */
    private fun detectLocale(): Locale {
        val systemLocale = Locale.getDefault()
        // Only ru, en and uz are kept; for example, a device set to German yields Locale("ru").
        return if (systemLocale.language in arrayOf("ru", "en", "uz")) {
            systemLocale
        } else {
            Locale("ru")
        }
    }

    fun updateLocale() {
        val scope = CoroutineScope(Job())
        scope.launch {
            val securityPrefs = SecurityPreferences(context)
            val apiPrefs = ApiPreferences(context)

            // With nothing in ApiPreferences, the whole migration is skipped, security data
            // included.
            if (!apiPrefs.hasAnyPreferences()) return@launch

            var serverLang = ""
            // If loading accounts and saving user data take longer than 3000 ms, withTimeout
            // throws and nothing after it runs.
            withTimeout(3000L) {
                serverLang = migrationManagerSupport.loadAccounts() ?: ""
                migrationManagerSupport.saveUserData(
                    apiPrefs.qrCardNumber,
                    apiPrefs.veldaNoNumber
                )
            }
            // When security data exists, these credentials are overwritten by the call below with
            // the stored phone and tokens.
            migrationManagerSupport.saveCredentials(serverLang, null, null)

            // If there is saved security data, migrate it
            if (securityPrefs.hasAnyData()) {
                val phoneNumber = securityPrefs.phoneNumber.orEmpty()
                val accessToken = securityPrefs.accessToken
                val refreshToken = securityPrefs.refreshToken
                val deviceUuid = securityPrefs.deviceUuid
                deviceUuid?.let { migrationManagerSupport.saveUuid(it) }

                migrationManagerSupport.saveCredentials(phoneNumber, accessToken, refreshToken)

                val storedPhone = apiPrefs.localePassword.orEmpty()
                if (migrationManagerSupport.checkPinCode(storedPhone) && apiPrefs.fingerPrintEnabled) {
                    migrationManagerSupport.clearAuth()
                }
                securityPrefs.clear()
            }

            // Saved language if present, otherwise the device locale
            val appLanguage = apiPrefs.language
                ?.let { Locale(it.lowercase()) }
                ?: detectLocale()

            migrationManagerSupport.setLocale(appLanguage)
            migrationManagerSupport.setBalanceVisible(apiPrefs.balanceHidden.not())

            // Because this runs last, a throw in any earlier step leaves ApiPreferences in place
            // for another attempt.
            apiPrefs.clear()
        }
    }
}
