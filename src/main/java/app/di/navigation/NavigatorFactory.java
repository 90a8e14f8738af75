/*
 * Builds NavigatorPlugin objects from a Resolver and an IntentRouter that it holds only as
 * providers. The providers are stored at construction and read only when get runs, so each plugin
 * gets whatever the providers return at that moment.
 */
package app.di.navigation;

import dagger.internal.Factory;
import javax.inject.Provider;
import navigation.IntentRouter;
import navigation.Resolver;

public final class NavigatorFactory implements Factory<NavigatorPlugin> {
    private final Provider<Resolver> resolverProvider;

    private final Provider<IntentRouter> intentRouterProvider;

    public NavigatorFactory(Provider<Resolver> resolverProvider, Provider<IntentRouter> intentRouterProvider) {
        this.resolverProvider = resolverProvider;
        this.intentRouterProvider = intentRouterProvider;
    }

    public static NavigatorFactory create(Provider<Resolver> resolverProvider, Provider<IntentRouter> intentRouterProvider) {
        return new NavigatorFactory(resolverProvider, intentRouterProvider);
    }

    public static NavigatorPlugin newInstance(Resolver resolver, IntentRouter intentRouter) {
        return new NavigatorPlugin(resolver, intentRouter);
    }

    @Override
    public NavigatorPlugin get() {
        // Each call asks both providers again, so whether plugins share one resolver and router
        // depends on how those providers are scoped.
        return newInstance(resolverProvider.get(), intentRouterProvider.get());
    }
}
