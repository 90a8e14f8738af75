/*
 * Wires PushLifecycleDelegate for the dependency graph. Four providers are stored at construction.
 * On get, the dispatcher, push preferences and plugin action providers are resolved right away,
 * while the rest client provider is only wrapped.
 */
package app.push.lifecycle;

import app.plugin.PluginAction;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import push.token.PushPreferences;
import app.network.PluginRestClient;

/**
 * Builds a new PushLifecycleDelegate on every get. The rest client is handed over as a Lazy, so
 * it is first asked for when the delegate sends a token.
 */
public final class ServiceLifecycleFactory implements Factory<PushLifecycleDelegate> {
    private final Provider<DispatcherProvider> coroutineDispatchersProvider;
    private final Provider<PushPreferences> pushPreferenceProvider;
    /**
     * This factory never calls this provider itself; only the Lazy made in get reads it.
     */
    private final Provider<PluginRestClient> pushTokenRestClientProvider;
    private final Provider<PluginAction> pushTokenServiceProvider;

    public ServiceLifecycleFactory(Provider<DispatcherProvider> coroutineDispatchersProvider, Provider<PushPreferences> pushPreferenceProvider, Provider<PluginRestClient> pushTokenRestClientProvider, Provider<PluginAction> pushTokenServiceProvider) {
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.pushPreferenceProvider = pushPreferenceProvider;
        this.pushTokenRestClientProvider = pushTokenRestClientProvider;
        this.pushTokenServiceProvider = pushTokenServiceProvider;
    }

    public static ServiceLifecycleFactory create(Provider<DispatcherProvider> coroutineDispatchersProvider, Provider<PushPreferences> pushPreferenceProvider, Provider<PluginRestClient> pushTokenRestClientProvider, Provider<PluginAction> pushTokenServiceProvider) {
        return new ServiceLifecycleFactory(coroutineDispatchersProvider, pushPreferenceProvider, pushTokenRestClientProvider, pushTokenServiceProvider);
    }

    /**
     * Takes a dagger.Lazy rather than a client, so code calling this outside the graph must wrap
     * its own client, for example with DoubleCheck.lazy over a provider.
     */
    public static PushLifecycleDelegate newInstance(DispatcherProvider coroutineDispatchers, PushPreferences pushPreference, dagger.Lazy<PluginRestClient> pushTokenRestClient, PluginAction pushTokenService) {
        return new PushLifecycleDelegate(coroutineDispatchers, pushPreference, pushTokenRestClient, pushTokenService);
    }

    @Override
    public PushLifecycleDelegate get() {
        // DoubleCheck.lazy resolves the provider at most once per Lazy and then keeps returning
        // that client. Each get makes a fresh Lazy, so separate delegates may each trigger their
        // own resolution.
        return newInstance(coroutineDispatchersProvider.get(), pushPreferenceProvider.get(), DoubleCheck.lazy(pushTokenRestClientProvider), pushTokenServiceProvider.get());
    }
}
