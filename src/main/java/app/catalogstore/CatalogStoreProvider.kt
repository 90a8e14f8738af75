/*
 * Returns the NorviTecSettingsMenuComponentImpl store kept in the host's instance keeper under
 * that class, creating it only if none is kept. Later calls get the kept store and their arguments
 * go unused. A newly built store also receives the host's state keeper.
 */
package app.catalogstore

import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import mitavan.NorviTecSettingsMenuComponentImpl
import mitavan.NorviTecSettingsStore
import mitavan.NorviTecSettingsViewModel
import mitavan.Store
import rib.RibHost

object CatalogStoreProvider {

    fun createStore(
        bootstrapper: NorviTecSettingsViewModel,
        buildContext: RibHost,
        executor: NorviTecSettingsStore,
        storeFactory: StoreFactory,
    ): Store {
        return buildContext.instanceKeeper.getStore(NorviTecSettingsMenuComponentImpl::class) {
            NorviTecSettingsMenuComponentImpl(bootstrapper, executor, buildContext.stateKeeper, storeFactory)
        }
    }
}
