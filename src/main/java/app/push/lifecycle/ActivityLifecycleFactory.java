/*
 * Builds NotificationOpenPlugin for the dependency graph from providers of its four constructor
 * arguments. The providers are stored at construction and resolved only when get runs. At that
 * point each provider is asked once, and the results are passed in constructor order to a new
 * plugin. The plugin makes its own deeplink router, so every get yields a separate router. The
 * instance that receives intents must therefore be the one whose api the screens collect.
 */
package app.push.lifecycle;

import analytics3.AnalyticsManager;
import app.card4.NotificationMetricDao;
import app.network.PluginRestClient;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

public final class ActivityLifecycleFactory implements Factory<NotificationOpenPlugin> {
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<DispatcherProvider> coroutineDispatchersProvider;

    private final Provider<NotificationMetricDao> notificationMetricDaoProvider;

    private final Provider<PluginRestClient> pluginRestClientProvider;

    public ActivityLifecycleFactory(Provider<AnalyticsManager> analyticsManagerProvider, Provider<DispatcherProvider> coroutineDispatchersProvider, Provider<NotificationMetricDao> notificationMetricDaoProvider, Provider<PluginRestClient> pluginRestClientProvider) {
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.notificationMetricDaoProvider = notificationMetricDaoProvider;
        this.pluginRestClientProvider = pluginRestClientProvider;
    }

    public static ActivityLifecycleFactory create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<DispatcherProvider> coroutineDispatchersProvider, Provider<NotificationMetricDao> notificationMetricDaoProvider, Provider<PluginRestClient> pluginRestClientProvider) {
        return new ActivityLifecycleFactory(analyticsManagerProvider, coroutineDispatchersProvider, notificationMetricDaoProvider, pluginRestClientProvider);
    }

    /**
     * Argument order must match the plugin's constructor: analytics, dispatchers, metric dao, rest
     * client.
     */
    public static NotificationOpenPlugin newInstance(AnalyticsManager analyticsManager, DispatcherProvider coroutineDispatchers, NotificationMetricDao notificationMetricDao, PluginRestClient pluginRestClient) {
        return new NotificationOpenPlugin(analyticsManager, coroutineDispatchers, notificationMetricDao, pluginRestClient);
    }

    @Override
    public NotificationOpenPlugin get() {
        // Nothing is cached here, so two calls give two plugins, each with its own coroutine job.
        return newInstance(analyticsManagerProvider.get(), coroutineDispatchersProvider.get(), notificationMetricDaoProvider.get(), pluginRestClientProvider.get());
    }
}
