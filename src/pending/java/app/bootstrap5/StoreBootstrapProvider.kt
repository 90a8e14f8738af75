package app.bootstrap5

import app.lifecycle.store.InstanceKeeperStores
import app.selection.store.LanguageSelectionExecutor
import app.selection.store.LanguageSelectionIntent
import app.selection.store.LanguageSelectionStore
import app.selection.store.LocaleCatalogBootstrapper
import rib.BuildContext
import com.arkivanov.mvikotlin.core.store.StoreFactory
object StoreBootstrapProvider {

    /**
     * The store is keyed by its own class and tied to the build context's lifecycle. The factory
     * lambda is the only place the store's collaborators are wired together.
     */
    fun createStoreComponent(
        bootstrapper: LocaleCatalogBootstrapper,
        buildContext: BuildContext,
        executor: LanguageSelectionExecutor,
        storeFactory: StoreFactory,
    ): LanguageSelectionIntent {
        // The store receives the build context's instanceKeeper directly.
        val instanceKeeperStores =
            InstanceKeeperStores.getOrCreate(
                lifecycle = buildContext.lifecycle,
                key = LanguageSelectionStore::class,
                factory = {
                    LanguageSelectionStore(
                        bootstrapper = bootstrapper,
                        executor = executor,
                        instanceKeeper = buildContext.instanceKeeper,
                        storeFactory = storeFactory,
                    )
                },
            )

        return instanceKeeperStores
    }
}
