/*
 * Dagger factory for NewsDetailsExecutor. It holds four providers, and on each get() it pulls one
 * value from each and passes them to newInstance, which calls the executor's constructor in the
 * same order. create is a static twin of the constructor, and newInstance can be called directly
 * when the four dependencies are already at hand. No state is kept beyond the providers, so every
 * get() yields a fresh executor.
 */
package app.injection.factory;

import network.NewsRestClient;
import banner.MessageBannerManager;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.launch.ActivityLauncher;

public final class ServiceFactory implements Factory<NewsDetailsExecutor> {

    private final Provider<ActivityLauncher> activityLauncherProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    private final Provider<NewsRestClient> serviceProvider;

    private final Provider<MessageBannerManager> messageBannerManagerProvider;

    public ServiceFactory(Provider<ActivityLauncher> activityLauncherProvider,
                          Provider<DispatcherProvider> dispatcherProvider,
                          Provider<NewsRestClient> serviceProvider,
                          Provider<MessageBannerManager> messageBannerManagerProvider) {
        this.activityLauncherProvider = activityLauncherProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.serviceProvider = serviceProvider;
        this.messageBannerManagerProvider = messageBannerManagerProvider;
    }

    public static ServiceFactory create(Provider<ActivityLauncher> activityLauncherProvider,
                                        Provider<DispatcherProvider> dispatcherProvider,
                                        Provider<NewsRestClient> serviceProvider,
                                        Provider<MessageBannerManager> messageBannerManagerProvider) {
        return new ServiceFactory(activityLauncherProvider, dispatcherProvider, serviceProvider, messageBannerManagerProvider);
    }


    /**
     * Bypasses the providers entirely, so the caller chooses each instance the executor receives.
     */
    public static NewsDetailsExecutor newInstance(ActivityLauncher activityLauncher,
                                                  DispatcherProvider dispatcherProvider,
                                                  NewsRestClient service,
                                                  MessageBannerManager messageBannerManager) {
        return new NewsDetailsExecutor(activityLauncher,
                dispatcherProvider,
                service,
                messageBannerManager);
    }

    @Override
    public NewsDetailsExecutor get() {
        // Providers are queried in field order on each call. Whether the launcher, dispatchers,
        // client or banner manager are shared between executors depends on how each provider is
        // bound.
        return newInstance(activityLauncherProvider.get(), dispatcherProvider.get(), serviceProvider.get(), messageBannerManagerProvider.get());
    }
}
