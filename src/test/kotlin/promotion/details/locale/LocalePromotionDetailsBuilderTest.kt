/*
 * Builds the locale screen through LocalePromotionDetailsBuilder with an AppComponent whose
 * preferences and navigator write into one shared call list. Choosing a locale through setLocale
 * is checked in two ways. The list must show the catalog cleared before the locale is saved, and
 * the connector flow must emit a single LocaleChanged event.
 */
package promotion.details.locale

import android.os.Looper
import app.component10.AppComponent
import catalog.CatalogRequestSupport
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import language.LanguageSelectionStorageSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.Preferences
import support.Navigator
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocalePromotionDetailsBuilderTest {

    /**
     * Shared by both recorders, so the order of catalog clearing and locale saving can be
     * asserted.
     */
    private val calls = mutableListOf<String>()

    /**
     * Also implements LanguageSelectionStorageSupport, and records only the language part of each
     * saved locale.
     */
    private class SavingPreferences(val calls: MutableList<String>) : Preferences, LanguageSelectionStorageSupport {
        override fun save(locale: Locale) {
            calls += "saved ${locale.language}"
        }
    }

    /**
     * Also a CatalogRequestSupport; clear records catalog cleared.
     */
    private class ClearingNavigator(val calls: MutableList<String>) : Navigator, CatalogRequestSupport {
        override fun clear() {
            calls += "catalog cleared"
        }
    }

    private val deps = object : AppComponent {
        // Each call builds a new recorder, but all of them write into the same calls list.
        override fun getPreferences(): Preferences = SavingPreferences(calls)
        override fun getNavigator(): Navigator = ClearingNavigator(calls)
        override fun getContext(): StoreFactory = DefaultStoreFactory()
        override fun getAnalytics(): DispatcherProvider = DispatcherProviderImpl()
        override fun getStorage(): ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theBuiltScreenSavesTheChosenLocaleAndTellsItsParent() {
        val lifecycle = LifecycleRegistry()
        val rib = LocalePromotionDetailsBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle))
        assertTrue(rib is LocalePromotionDetailsNode)
        val view = rib as LocalePromotionDetailsView
        // Resumed only after building and the type checks.
        lifecycle.resume()

        val events = mutableListOf<Any?>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // Collects every connector event on Main.immediate; idling after the launch lets the
        // collector start before setLocale.
        view.connectorState.flow().onEach { events += it }.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()

        view.setLocale(Locale("ru"))
        shadowOf(Looper.getMainLooper()).idle()

        // The catalog is cleared before ru is saved, and exactly one LocaleChanged event is
        // emitted.
        assertEquals(listOf("catalog cleared", "saved ru"), calls)
        assertEquals(1, events.size)
        assertTrue(events.single() is LocalePromotionDetailsView.LocaleEvent.LocaleChanged)
        // Cancelling stops the collector started on this scope.
        scope.cancel()
    }
}
