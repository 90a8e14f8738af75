/*
 * Builds a VelreRoStoreApi by passing a RibHost, VelreRoExecutor and StoreFactory to
 * ExecutorStoreFactory. An instance keeps three providers, and each get resolves them again, casts
 * them and calls the static three-value create. The provider-taking create only wraps providers in
 * a new factory. A null from ExecutorStoreFactory becomes a NullPointerException instead of being
 * returned.
 */
package app.di.service;

import blockcard.store.VelreRoExecutor;
import blockcard.store.VelreRoStoreApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

/**
 * Service factory wiring Provider instances.
 */
public final class ServiceFactory implements Factory {

    /**
     * Whatever the constructor parameters are called, these supply RibHost, VelreRoExecutor
     * and StoreFactory, in that order.
     */
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    public ServiceFactory(
            Provider delegate,
            Provider interceptor,
            Provider storeFactory) {
        this.firstProvider = delegate;
        this.secondProvider = interceptor;
        this.thirdProvider = storeFactory;
    }

    public static VelreRoStoreApi create(
            RibHost component,
            VelreRoExecutor executor,
            StoreFactory storeFactory) {
        return Preconditions.checkNotNullFromProvides(
                ExecutorStoreFactory.INSTANCE.create(component, executor, storeFactory));
    }

    public static ServiceFactory create(
            Provider s,
            Provider i,
            Provider t) {
        return new ServiceFactory(s, i, t);
    }

    @Override
    public VelreRoStoreApi get() {
        // A provider that yields the wrong type fails on its cast with ClassCastException, and the
        // later providers are not consulted.
        return ServiceFactory.create(
                (RibHost) firstProvider.get(),
                (VelreRoExecutor) secondProvider.get(),
                (StoreFactory) thirdProvider.get());
    }
}
