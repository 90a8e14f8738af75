package app.store.factory

import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost
import app.stores.LocationPresenter
import app.stores.StoresComponent

/**
 * Provider class for creating a [StoresComponent] instance.
 *
 * @property executor the executor for the component.
 * @property buildContext the build context for the component.
 * @property storeFactory the store factory for the component.
 */
class StoreViewModelProvider(
    private val executor: LocationPresenter,
    private val buildContext: RibHost,
    private val storeFactory: StoreFactory,
) : () -> StoresComponent {

    /**
     * Creates and returns a [StoresComponent] instance.
     *
     * @return the created [StoresComponent] instance.
     */
    override fun invoke(): StoresComponent {
        // Builds a fresh StoresComponent on every invoke. The dependencies are read from the build
        // context at this moment, not when the provider is constructed.
        return StoresComponent(executor, buildContext.stateKeeper, storeFactory)
    }
}
