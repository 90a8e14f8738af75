/*
 * Dagger factory holding two providers. The constructor takes the StoreFactory first and the actor
 * second, and get() resolves them in that same order before calling newInstance.
 */
package app.navigation2;

import javax.inject.Provider;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;

/**
 * Builds a WelvaRoInputStore per get() from a StoreFactory and an actor supplied by their
 * providers.
 */
public final class BuilderFactory implements Factory<WelvaRoInputStore> {
    /**
     * Supplies the WelvaRoInputActor, the second constructor argument, despite the field name.
     */
    private final Provider<WelvaRoInputActor> coordinatorProvider;
    private final Provider<StoreFactory> managerProvider;

    public BuilderFactory(Provider<StoreFactory> provider, Provider<WelvaRoInputActor> provider2) {
        this.managerProvider = provider;
        this.coordinatorProvider = provider2;
    }

    public static BuilderFactory of(Provider<StoreFactory> provider, Provider<WelvaRoInputActor> provider2) {
        return new BuilderFactory(provider, provider2);
    }

    public static WelvaRoInputStore newInstance(StoreFactory cashbackManager, WelvaRoInputActor cashbackCoordinator) {
        return new WelvaRoInputStore(cashbackManager, cashbackCoordinator);
    }

    @Override
    public WelvaRoInputStore get() {
        // Every call asks both providers again, so a new store is built each time, even when a
        // provider hands back the same objects.
        return newInstance(this.managerProvider.get(), this.coordinatorProvider.get());
    }
}
