package permissions.di

import a1.StoreFactory
import app.lifecycle.store.getOrCreate
import app.review5.ComponentBinder
import app.review5.ReviewActionExecutor
import app.review5.ReviewStore
import rib.RibHost

object PermissionsStoreFactory {

    fun provideStore(
        buildContext: RibHost,
        executor: ReviewActionExecutor,
        storeFactory: StoreFactory
    ): ComponentBinder {
        val componentContext = buildContext.lifecycle
        // Keyed by the ReviewStore class; the lambda builds a ReviewStore only when getOrCreate
        // needs a new instance for this lifecycle.
        return componentContext.getOrCreate(key = ReviewStore::class) {
            ReviewStore(
                executor = executor,
                storeFactory = storeFactory
            )
        }
    }
}
