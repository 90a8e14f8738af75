/*
 * Dagger module that supplies the CalreVanSelectStore. It builds a CalreVanSelectComponent from
 * the injected bootstrapper, executor and store factory, plus the host's state keeper, and keeps
 * it in the host's instance keeper under the component's class.
 */
package app.bootstrap3

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.calrevan.CalreVanBootstrapper
import app.calrevan.CalreVanExecutor
import app.calrevan.CalreVanSelectComponent
import app.calrevan.CalreVanSelectStore
import dagger.Module
import dagger.Provides
import rib.RibHost

@Module
internal object BootstrapperStoreProvider {

    @Provides
    fun provideBootstrapperStore(
        bootstrapper: CalreVanBootstrapper,
        buildContext: RibHost,
        executor: CalreVanExecutor,
        storeFactory: StoreFactory,
    ): CalreVanSelectStore {
        // The injected objects are used only inside this lambda, so they reach a store only when
        // getOrCreate runs it.
        return app.lifecycle.store.InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, CalreVanSelectComponent::class) {
            CalreVanSelectComponent(
                bootstrapper = bootstrapper,
                executor = executor,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory,
            )
        }
    }
}
