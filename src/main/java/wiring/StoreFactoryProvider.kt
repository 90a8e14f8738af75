package wiring

import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import promotion.norvitec.AddNorviTecExecutor
import promotion.norvitec.AddNorviTecFeature
import promotion.norvitec.AddNorviTecStore
import rib.RibHost

object StoreFactoryProvider {
    /**
     * The store is kept in the host's instance keeper under the AddNorviTecStore class key; the
     * lambda builds one only when none is kept yet.
     */
    fun create(
        buildContext: RibHost,
        executor: AddNorviTecExecutor,
        storeFactory: StoreFactory,
    ): AddNorviTecFeature = buildContext.instanceKeeper.getOrCreateStore(AddNorviTecStore::class) {
        AddNorviTecStore(
            executor = executor,
            storeFactory = storeFactory,
        )
    }
}
