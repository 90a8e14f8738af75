/*
 * Supplies the card-creation store by handing getOrCreate the host's instance keeper, the
 * CardCreateFeature class as key, and a lambda that builds the feature.
 */
package app.di.provider

import app.lifecycle.store.InstanceKeeperStores
import card.create.CardCreateActor
import card.create.CardCreateFeature
import card.create.CardCreateStore
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal object StoreModule {
    fun provideStore(
        buildContext: RibHost,
        executor: CardCreateActor,
        storeFactory: StoreFactory
    ): CardCreateStore {
        // Despite its name, this holds the instance keeper, not a lifecycle.
        val lifecycle = buildContext.instanceKeeper
        return InstanceKeeperStores.getOrCreate(
            lifecycle, CardCreateFeature::class
        ) { CardCreateFeature(executor, storeFactory) }
    }
}
