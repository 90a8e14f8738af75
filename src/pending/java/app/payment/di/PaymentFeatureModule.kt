package app.payment.di

import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.norvitec.delete.DeleteNorviTecExecutor
import deletecard.DeleteNorviTecFeature
import app.norvitec.delete.DeleteNorviTecStore
import rib.RibHost

object PaymentFeatureModule {

    fun provideFeature(
        buildContext: RibHost,
        executor: DeleteNorviTecExecutor,
        storeFactory: StoreFactory,
    ): DeleteNorviTecFeature {
        // Returns the stored DeleteNorviTecStore if one exists. Otherwise it builds one from the
        // executor, instance keeper and store factory.
        return buildContext.lifecycle.getOrCreate<DeleteNorviTecStore> {
            DeleteNorviTecStore(
                executor,
                buildContext.instanceKeeper,
                storeFactory,
            )
        }
    }

}
