package app.payment.di

import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.norvitec.delete.DeleteNorviTecExecutor
import app.norvitec.delete.DeleteNorviTecStore
import rib.RibHost

internal object PaymentFeatureModule {

    fun provideFeature(
        buildContext: RibHost,
        executor: DeleteNorviTecExecutor,
        storeFactory: StoreFactory,
    ): DeleteNorviTecStore {
        // Returns the stored DeleteNorviTecStore if one exists. Otherwise it builds one from the
        // executor, instance keeper and store factory.
        return buildContext.instanceKeeper.getOrCreateStore(DeleteNorviTecStore::class) {
            DeleteNorviTecStore(
                executor,
                buildContext.stateKeeper,
                storeFactory,
            )
        }
    }

}
