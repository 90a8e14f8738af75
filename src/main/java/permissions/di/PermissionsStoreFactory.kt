package permissions.di

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.getOrCreateStore
import permissions2.HistoryModel
import permissions2.PermissionsExecutor
import permissions2.PermissionsStore
import rib.RibHost

object PermissionsStoreFactory {

    fun provideStore(
        buildContext: RibHost,
        executor: PermissionsExecutor,
        storeFactory: StoreFactory
    ): HistoryModel {
        val instanceKeeper = buildContext.instanceKeeper
        // Keyed by the PermissionsStore class; the lambda builds a PermissionsStore only when getOrCreateStore
        // needs a new instance for this lifecycle.
        return instanceKeeper.getOrCreateStore(key = PermissionsStore::class) {
            PermissionsStore(
                executor = executor,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
    }
}
