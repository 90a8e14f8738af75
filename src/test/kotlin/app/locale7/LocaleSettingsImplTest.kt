/*
 * Checks LocaleSettingsImpl over real SharedPreferences from the Robolectric application, wrapped
 * in PreferencesWrapper. With nothing stored, the first read saves and returns the default
 * language, and a newly set locale is read back by a fresh instance. The sync flag reads true
 * until it is set.
 */
package app.locale7

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.PreferencesWrapper
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleSettingsImplTest {

    private fun prefs() = PreferencesWrapper(
        RuntimeEnvironment.getApplication().getSharedPreferences("locale_test", Context.MODE_PRIVATE)
    )

    @Test
    @Config(qualifiers = "ru-rRU")
    fun withoutStoredCodeTheDeviceLanguageIsSavedAndKept() {
        // App's LocaleAppInitializer has set the process locale at start; the device's is ru here.
        Locale.setDefault(Locale("ru", "RU"))
        val prefs = prefs()
        val settings = LocaleSettingsImpl(prefs)
        // Only the language is kept: ru-RU comes back as ru, and uz-UZ below as uz.
        assertEquals(Locale("ru"), settings.locale)
        assertEquals("ru", prefs.getString("locale_code"))
        settings.locale = Locale("uz", "UZ")
        assertEquals(Locale("uz"), LocaleSettingsImpl(prefs).locale)
    }

    @Test
    fun unsetSyncCountsAsSynced() {
        val settings = LocaleSettingsImpl(prefs())
        // Nothing has been stored for the flag yet, and it still reads true.
        assertTrue(settings.isLocaleSynced)
        settings.isLocaleSynced = false
        assertFalse(settings.isLocaleSynced)
    }
}
