package app.store.factory

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.InstanceKeeperStores.getOrCreate
import rib.RibHost
import app.stores.StoreComponent
import app.stores.LocationPresenter
import app.stores.StoresComponent

/**
 * Factory class for creating store components.
 */
object StoreComponentFactory {

    /**
     * Gets or creates the store component for the given build context.
     *
     * @param buildContext the build context for the component.
     * @param executor the executor for the component.
     * @param storeFactory the store factory for the component.
     * @return a [StoreComponent] instance.
     */
    fun createStoreComponent(
        buildContext: RibHost,
        executor: LocationPresenter,
        storeFactory: StoreFactory
    ): StoreComponent {
        val instanceKeeper = buildContext.instanceKeeper
        val viewModelProvider = StoreViewModelProvider(executor, buildContext, storeFactory)
        // Passes a provider instead of a built component, so a StoresComponent is constructed only
        // when getOrCreate needs one. StoresComponent::class is the key inside the instance
        // keeper.
        return getOrCreate(instanceKeeper, StoresComponent::class, viewModelProvider)
    }
}
