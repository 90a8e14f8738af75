/*
 * Builds the language selection store through StoreBootstrapProvider inside a RibHost, with a
 * locale bootstrapper and an executor whose catalog and storage supports do nothing. Hosts that
 * share one InstanceKeeperDispatcher get back the same store, and destroying that keeper disposes
 * it.
 */
package app.bootstrap5

import android.os.Looper
import app.selection.store.LanguageSelectionExecutor
import app.selection.store.LocaleCatalogBootstrapper
import catalog.CatalogRequestSupport
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import language.LanguageSelectionStorageSupport
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rib.RibHost
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StoreBootstrapProviderTest {

    private val catalog = object : CatalogRequestSupport {
        override fun clear() {}
    }
    private val storage = object : LanguageSelectionStorageSupport {
        override fun save(locale: Locale) {}
    }

    /**
     * Each host gets a fresh lifecycle and the state keeper passed in, with only the instance
     * keeper shared.
     */
    private fun host(keeper: InstanceKeeperDispatcher, state: StateKeeperDispatcher) =
        RibHost(
            DefaultComponentContext(LifecycleRegistry(), state, keeper, null),
            null,
            "language",
        )

    private fun create(host: RibHost) = StoreBootstrapProvider.createStoreComponent(
        bootstrapper = LocaleCatalogBootstrapper(
            DispatcherProviderImpl(),
            AndroidResourceProvider(RuntimeEnvironment.getApplication()),
        ),
        buildContext = host,
        executor = LanguageSelectionExecutor(catalog, storage),
        storeFactory = DefaultStoreFactory(),
    )

    @Test
    fun theStoreOutlivesItsScreenInTheRetainedInstanceKeeperAndIsDisposedWithIt() {
        val keeper = InstanceKeeperDispatcher()
        val first = create(host(keeper, StateKeeperDispatcher()))
        // Idling the main looper lets the bootstrapper load the locales before the second lookup.
        shadowOf(Looper.getMainLooper()).idle()

        // A recreated screen over the same retained keeper gets the kept store, loaded locales and all.
        val again = create(host(keeper, StateKeeperDispatcher()))
        assertSame(first, again)
        // The kept store already holds the three locales loaded the first time.
        assertEquals(3, again.state.locales!!.size)

        // Destroying the keeper disposes the stores it holds.
        keeper.destroy()
        assertTrue(first.isDisposed)
        // A new keeper builds a new store.
        assertNotSame(first, create(host(InstanceKeeperDispatcher(), StateKeeperDispatcher())))
    }
}
