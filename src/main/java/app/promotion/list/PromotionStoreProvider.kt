/*
 * Dagger module that supplies the PromotionListStore. It builds a PromotionListComponent from the
 * injected PromotionsViewModel as executor, the store factory and the host's state keeper, keyed
 * in the instance keeper by the component's class.
 */
package app.promotion.list

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.promotion6.PromotionListComponent
import app.promotion6.PromotionListStore
import app.promotion6.PromotionsViewModel
import dagger.Module
import dagger.Provides
import rib.RibHost

@Module
internal object PromotionStoreProvider {

    @Provides
    fun providePromotionStore(
        buildContext: RibHost,
        executor: PromotionsViewModel,
        storeFactory: StoreFactory,
    ): PromotionListStore {
        // No bootstrapper is passed here.
        return app.lifecycle.store.InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, PromotionListComponent::class) {
            PromotionListComponent(
                executor = executor,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory,
            )
        }
    }
}
