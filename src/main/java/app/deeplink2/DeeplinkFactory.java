package app.deeplink2;

import dagger.internal.Factory;
import javax.inject.Provider;
import navigation.Resolver;

/**
 * Builds a new DeeplinkAppDelegate on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class DeeplinkFactory implements Factory<DeeplinkAppDelegate> {
    private final Provider<Resolver> deeplinkResolverProvider;

    public DeeplinkFactory(Provider<Resolver> deeplinkResolverProvider) {
        this.deeplinkResolverProvider = deeplinkResolverProvider;
    }

    public static DeeplinkFactory create(Provider<Resolver> deeplinkResolverProvider) {
        return new DeeplinkFactory(deeplinkResolverProvider);
    }

    public static DeeplinkAppDelegate newInstance(Resolver deeplinkResolver) {
        return new DeeplinkAppDelegate(deeplinkResolver);
    }

    @Override
    public DeeplinkAppDelegate get() {
        return newInstance(deeplinkResolverProvider.get());
    }
}
