/*
 * Dagger factory for UseCase: get() resolves three providers, casts them to RibHost, AppExecutor
 * and store.StoreFactory, and passes them to provideService, which builds the use case through
 * UseCaseFactory.INSTANCE. Nothing is cached, so each get() returns whatever that factory yields
 * for the call.
 */
package app.factory;

import javax.inject.Provider;

import app.state3.AppExecutor;
import app.state3.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rib.RibHost;

public final class ServiceProvider implements Factory<UseCase> {
    private final Provider contextProvider;
    private final Provider repositoryProvider;
    private final Provider useCaseProvider;

    public ServiceProvider(Provider contextProvider, Provider repositoryProvider, Provider useCaseProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static ServiceProvider create(Provider contextProvider, Provider repositoryProvider, Provider useCaseProvider) {
        return new ServiceProvider(contextProvider, repositoryProvider, useCaseProvider);
    }

    public static UseCase provideService(RibHost context, AppExecutor repository, store.StoreFactory useCase) {
        // A null result is rejected with NullPointerException before the cast, and the cast
        // requires the factory's result to be a UseCase or it throws ClassCastException.
        return (UseCase) Preconditions.checkNotNullFromProvides(UseCaseFactory.INSTANCE.create(context, repository, useCase));
    }

    @Override
    public UseCase get() {
        return provideService((RibHost) this.contextProvider.get(), (AppExecutor) this.repositoryProvider.get(), (store.StoreFactory) this.useCaseProvider.get());
    }
}
