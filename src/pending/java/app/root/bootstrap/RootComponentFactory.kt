/*
 * Gets or creates the CardSettingsStore kept in the host's instanceKeeper under the store's class
 * as key, and returns it as the RootComponent. The store is built from the bootstrapper, the
 * executor, the host's storeContext and the store factory.
 */
package app.root.bootstrap

import app.selriren.CardSettingsBootstrapper
import app.selriren.CardSettingsExecutor
import app.selriren.CardSettingsStore
import app.selriren.RootComponent
import app.lifecycle.store.getOrCreate
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object RootComponentFactory {

    fun create(
        bootstrapper: CardSettingsBootstrapper,
        buildContext: RibHost,
        executor: CardSettingsExecutor,
        storeFactory: StoreFactory,
    ): RootComponent {
        val instanceKeeper = buildContext.instanceKeeper

        // Keyed by the class, so this host has a single key for the store.
        return instanceKeeper.getOrCreate(
            key = CardSettingsStore::class,
        ) {
            // The host's storeContext is passed along with the bootstrapper, executor and factory.
            val factory = CardSettingsStore(
                bootstrapper = bootstrapper,
                executor = executor,
                storeContext = buildContext.storeContext,
                storeFactory = storeFactory,
            )

            factory
        }
    }

}
