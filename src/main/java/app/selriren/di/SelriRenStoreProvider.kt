package app.selriren.di

import app.injection.feature.BiometricsActivationActor
import app.injection.feature.BiometricsActivationStore
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object SelriRenStoreProvider {
    fun create(
        buildContext: RibHost,
        executor: BiometricsActivationActor,
        storeFactory: StoreFactory
    ): BiometricsActivationStore {
        // The store is kept in the instance keeper, keyed by its class, so it survives recreation
        val store = buildContext.instanceKeeper.getStore {
            // Runs only when no store is kept yet; later calls return the kept store and ignore
            // the executor and factory passed in.
            BiometricsActivationStore(executor, storeFactory)
        }

        return store
    }
}
