/*
 * Writes a language, a balance-hidden flag, a phone number and two tokens into two
 * SharedPreferences files, then creates the Dagger app graph and fires its cache module's create
 * callback. The test waits until the api file is empty. It then checks that both files are cleared
 * and that the graph's badge counter, settings repository and auth session manager return the
 * migrated values.
 */
package app.migration

import android.app.Application
import android.content.Context
import app.root2.DaggerAppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The start's migration of the stored preferences, run by the application graph's callbacks. A
 * plain Application, so that no second graph (the app's own) migrates the same files at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationLifecycleTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startMovesStoredPreferencesIntoTheAppAndClearsThem() {
        val api = app.getSharedPreferences("korzinka_pref_v6", Context.MODE_PRIVATE)
        // commit writes synchronously, so the values are on disk before the graph is created.
        api.edit().putString("api:language", "UZ").putBoolean("api:is_balance_hidden", true).commit()
        val security = app.getSharedPreferences("KORZINKA_SECURITY_PREF", Context.MODE_PRIVATE)
        security.edit().putString("USER_PHONE_NUMBER", "998901234567")
            .putString("KORZINKA_ACCESS_TOKEN", "access").putString("KORZINKA_REFRESH_TOKEN", "refresh").commit()
        val graph = DaggerAppComponent.factory().create(app)

        graph.cacheModule.dispatchCreate(app)

        // Polls the api file every 50 ms for up to 10 s; if the file never empties, the assertion
        // below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (api.all.isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(api.all.isEmpty())
        // Only the api file is polled; the security file must be empty by the same point.
        assertTrue(security.all.isEmpty())
        // The stored "UZ" comes back as the lowercase locale "uz".
        assertEquals(Locale("uz"), graph.provideBadgeCounter().getLocale())
        // The stored is_balance_hidden true is read back as isVisible() false.
        assertEquals(false, graph.provideSettingsRepo().isVisible())
        // Of the migrated security values, only the stored phone number is checked here.
        assertEquals("998901234567", graph.provideAuthSessionManager().getStoredAuthValue())
    }
}
