/*
 * Tests LanguageSelectionStore built from a locale bootstrapper, an executor over recording fakes,
 * and a state keeper. `calls` records the order in which selecting a language reaches the catalog
 * and the storage. Labels are collected on `Main.immediate`. Locales are loaded on the main
 * looper, so the tests idle it before reading them.
 */
package app.selection.store

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import catalog.CatalogRequestSupport
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import language.LanguageSelectionStorageSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import strings.OtpStrings
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageSelectionStoreTest {

    /**
     * The shared log of fake calls. Both fakes append to it, so the order of the entries is the
     * order of the calls.
     */
    private val calls = mutableListOf<String>()
    private val catalog = object : CatalogRequestSupport {
        override fun clear() {
            calls += "catalog cleared"
        }
    }
    private val storage = object : LanguageSelectionStorageSupport {
        override fun save(locale: Locale) {
            calls += "saved ${locale.language}"
        }
    }

    /**
     * Every store gets the same fakes, so calls from all stores in a test land in one log.
     */
    private fun store(stateKeeper: StateKeeperDispatcher): LanguageSelectionStore {
        val resources = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        return LanguageSelectionStore(
            LocaleCatalogBootstrapper(DispatcherProviderImpl(), resources),
            LanguageSelectionExecutor(catalog, storage),
            stateKeeper,
            DefaultStoreFactory()
        )
    }

    @Test
    fun offersUzbekRussianAndEnglishAndSelectingOneClearsTheCatalogSavesItAndTellsSo() {
        val store = store(StateKeeperDispatcher())
        // Null until the main looper runs the bootstrapper's queued load.
        assertEquals(null, store.state.locales)
        shadowOf(Looper.getMainLooper()).idle()
        val context = RuntimeEnvironment.getApplication()
        assertEquals(
            listOf(OtpStrings.languageUzbek, OtpStrings.languageRussian, OtpStrings.languageEnglish).map(context::getString),
            store.state.locales!!.map { it.languageName }
        )

        val labels = mutableListOf<Any>()
        // `Main.immediate` starts collecting right away, so the label from the next `accept` is
        // not missed.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        store.labels.onEach { labels += it }.launchIn(scope)
        store.accept(LanguageSelectionIntent.SelectLanguage(Locale("ru")))
        shadowOf(Looper.getMainLooper()).idle()
        // The catalog is cleared before the new locale is saved.
        assertEquals(listOf("catalog cleared", "saved ru"), calls)
        assertEquals(listOf<Any>(LanguageSelectionEvent.LanguageSelected(Locale("ru"))), labels)
        scope.cancel()
    }

    @Test
    fun aRecreatedStoreStartsFromTheSavedLocales() {
        val keeper = StateKeeperDispatcher()
        val first = store(keeper)
        shadowOf(Looper.getMainLooper()).idle()
        // Saved after the locales have loaded. A store built from this state has the same locales
        // without idling the looper.
        val saved = keeper.save()

        val second = store(StateKeeperDispatcher(saved))
        assertEquals(first.state.locales, second.state.locales)
    }
}
