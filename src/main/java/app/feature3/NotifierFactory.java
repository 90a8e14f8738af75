/*
 * Dagger factory for WebPageExecutor that stores an ActivityLauncher provider and an
 * AnalyticsManager provider. Each get() resolves both, launcher first, and passes them to
 * newInstance, which constructs a new executor. of() only wraps the constructor, and newInstance
 * can be called with ready values when no providers are at hand.
 */
package app.feature3;

import javax.inject.Provider;
import app.launch.ActivityLauncher;
import analytics3.AnalyticsManager;
import dagger.internal.Factory;

public final class NotifierFactory implements Factory<WebPageExecutor> {
    private final Provider<ActivityLauncher> activityLauncherProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public NotifierFactory(Provider<ActivityLauncher> provider, Provider<AnalyticsManager> provider2) {
        this.activityLauncherProvider = provider;
        this.analyticsManagerProvider = provider2;
    }

    public static NotifierFactory of(Provider<ActivityLauncher> provider, Provider<AnalyticsManager> provider2) {
        return new NotifierFactory(provider, provider2);
    }

    public static WebPageExecutor newInstance(ActivityLauncher activityLauncher, AnalyticsManager analyticsManager) {
        return new WebPageExecutor(activityLauncher, analyticsManager);
    }

    @Override
    public WebPageExecutor get() {
        return newInstance(this.activityLauncherProvider.get(), this.analyticsManagerProvider.get());
    }
}
