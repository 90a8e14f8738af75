package permissions.di

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.getOrCreateStore as getOrCreate
import permissions2.HistoryModel as ComponentBinder
import permissions2.PermissionsExecutor as ReviewActionExecutor
import permissions2.PermissionsStore as ReviewStore
import rib.RibHost

object PermissionsStoreFactory {

    fun provideStore(
        buildContext: RibHost,
        executor: ReviewActionExecutor,
        storeFactory: StoreFactory
    ): ComponentBinder {
        val componentContext = buildContext.instanceKeeper
        // Keyed by the ReviewStore class; the lambda builds a ReviewStore only when getOrCreate
        // needs a new instance for this lifecycle.
        return componentContext.getOrCreate(key = ReviewStore::class) {
            ReviewStore(
                executor = executor,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
    }
}
