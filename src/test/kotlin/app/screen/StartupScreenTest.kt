/*
 * Robolectric tests that build a StartupScreen from preference-backed credential and update
 * stores, a fixed remote flag map, a catalog fake that counts syncs, and unconfined dispatchers,
 * then wait for `awaitReady` and check what it left behind. Each `screen()` call makes a new
 * screen. The auth, update, flags and catalog fields are shared within one test instance, so
 * anything stored before one `awaitReady` is seen by the next screen in the same test.
 */
package app.screen

import android.content.Context
import app.config2.FeatureConfigStore
import app.config.ConfigInitializer
import app.error.WrappedThrowable
import app.feature.FeatureValue
import app.locale2.LocalePreferenceHolder
import app.locale7.LocaleSettingsImpl
import app.migration.CatalogRepository
import app.update.UpdateChecker
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferencesWrapper
import session.PreferenceCredentialStore

@RunWith(RobolectricTestRunner::class)
class StartupScreenTest {

    /**
     * Each name opens its own private SharedPreferences file, which keeps the credential, update
     * and locale stores apart.
     */
    private fun prefs(name: String) = PreferencesWrapper(
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)
    )

    private val auth = PreferenceCredentialStore(prefs("auth_test"))
    private val update = UpdateChecker(prefs("update_test"))
    private val flags = object : FeatureConfigStore() {
        override val configMap = mapOf(
            "forceUpdate" to FeatureValue.StringValue("3.9.9"),
            "softUpdate" to FeatureValue.StringValue("3.10.0"),
        )
    }

    private val catalog = object : CatalogRepository {
        // The number of `syncCatalog` calls so far. The tests assert on it directly, since the
        // fake does nothing else.
        var syncs = 0
        override suspend fun syncCatalog(force: Boolean, callback: (WrappedThrowable) -> Unit) {
            syncs++
        }
        override fun clear() = Unit
        override fun getTitle() = ""
    }

    private val dispatchers = object : DispatcherProvider {
        // Unconfined runs the screen's coroutine work on the calling thread, so the work is done
        // by the time `runBlocking` returns.
        override val main = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    private fun screen() = StartupScreen(
        auth, catalog, dispatchers, LocalePreferenceHolder(LocaleSettingsImpl(prefs("locale_test"))),
        flags, update
    )

    @Test
    fun theCatalogIsCheckedOnlyWithAStoredSession() {
        runBlocking { screen().awaitReady() }
        assertEquals(0, catalog.syncs)

        // Once credentials are stored, a second screen syncs the catalog once, so the count goes
        // from 0 to 1.
        auth.setCredentials("tokens")
        runBlocking { screen().awaitReady() }
        assertEquals(1, catalog.syncs)
    }

    @Test
    fun theVersionIsCheckedAgainstTheRemoteUpdateFlags() {
        // The screen is expected to read the update flags from the store installed here, not from
        // the `flags` field it is built with.
        ConfigInitializer.install(flags)
        runBlocking { screen().awaitReady() }
        // 3.9.9 is this build's version: not below the forced one, below the suggested one.
        assertFalse(update.isForceUpdate)
        assertTrue(update.isSoftUpdate)
    }

    @Test
    fun aForcedVersionWrittenWithFewerPartsStillForcesTheUpdate() {
        // "4.0" has two parts against the build's three. The test expects it to still compare as
        // higher and force the update.
        ConfigInitializer.install(object : FeatureConfigStore() {
            override val configMap = mapOf("forceUpdate" to FeatureValue.StringValue("4.0"))
        })
        runBlocking { screen().awaitReady() }
        assertTrue(update.isForceUpdate)
    }
}
