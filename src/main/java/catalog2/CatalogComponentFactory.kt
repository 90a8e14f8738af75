/*
 * Returns a catalog component by passing getOrCreate a builder keyed by the CatalogMainComponent
 * class on the host's instance keeper.
 */
package catalog2

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.catalog3.CatalogComponent
import app.catalog3.CatalogLoader
import app.catalog3.CatalogMainComponent
import app.catalog3.CatalogViewModel
import app.lifecycle.store.InstanceKeeperStores.getOrCreate
import rib.RibHost
import support.LanguageSourceSupport

object CatalogComponentFactory {
    fun create(
        bootstrapper: CatalogLoader,
        buildContext: RibHost,
        executor: CatalogViewModel,
        languageSourceSupport: LanguageSourceSupport,
        storeFactory: StoreFactory
    ): CatalogComponent {
        return getOrCreate(buildContext.instanceKeeper, CatalogMainComponent::class) {
            // The builder combines the given bootstrapper, executor, language support and store
            // factory with the host's own state keeper.
            CatalogMainComponent(
                bootstrapper,
                executor,
                languageSourceSupport,
                buildContext.stateKeeper,
                storeFactory
            )
        }
    }
}
