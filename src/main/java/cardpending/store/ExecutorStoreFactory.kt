package cardpending.store

import app.component.LogoutActor
import app.component.LogoutStore
import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

/**
 * [ExecutorStoreFactory] фабрика для создания стора [LogoutStore].
 *
 * Используйте [create] для создания или восстановления стора.
 */
internal object ExecutorStoreFactory {

    public fun create(
        buildContext: RibHost,
        executor: LogoutActor,
        storeFactory: StoreFactory,
    ): LogoutStore {

        // Keyed by the LogoutStoreImpl class, so a retained store is returned as is and the new
        // executor and storeFactory go unused.
        return buildContext.instanceKeeper.getOrCreateStore(LogoutStore::class) {
            LogoutStore(executor, storeFactory)
        }
    }
}
