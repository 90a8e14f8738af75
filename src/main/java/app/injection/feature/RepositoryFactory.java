/*
 * Dagger factory for BiometricsActivationActor. It keeps five providers, and each get() reads one
 * value from each in the order launcher, biometrics support, banner manager, resource manager,
 * text source. It then hands them to newInstance, which calls the actor's constructor in that same
 * order. create mirrors the constructor as a static entry point, and newInstance lets code build
 * an actor from instances it already has. Nothing is cached, so each get() returns a new actor.
 */
package app.injection.feature;

import banner.MessageBannerManager;
import biometrics.BiometricsSupport;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.launch.ActivityLauncher;
import core.resources.ResourceManager;
import app.model3.TextSource;

public final class RepositoryFactory implements Factory<BiometricsActivationActor> {

    private final Provider<ActivityLauncher> activityLauncherProvider;

    private final Provider<BiometricsSupport> biometricsSupportProvider;

    private final Provider<MessageBannerManager> messageBannerManagerProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<TextSource> textSourceProvider;

    public RepositoryFactory(Provider<ActivityLauncher> activityLauncherProvider,
                             Provider<BiometricsSupport> biometricsSupportProvider,
                             Provider<MessageBannerManager> messageBannerManagerProvider,
                             Provider<ResourceManager> resourceManagerProvider,
                             Provider<TextSource> textSourceProvider) {
        this.activityLauncherProvider = activityLauncherProvider;
        this.biometricsSupportProvider = biometricsSupportProvider;
        this.messageBannerManagerProvider = messageBannerManagerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.textSourceProvider = textSourceProvider;
    }

    /**
     * Static twin of the constructor. It stores the providers without calling them, so nothing is
     * resolved until get().
     */
    public static RepositoryFactory create(Provider<ActivityLauncher> activityLauncherProvider,
                                           Provider<BiometricsSupport> biometricsSupportProvider,
                                           Provider<MessageBannerManager> messageBannerManagerProvider,
                                           Provider<ResourceManager> resourceManagerProvider,
                                           Provider<TextSource> textSourceProvider) {
        return new RepositoryFactory(activityLauncherProvider, biometricsSupportProvider, messageBannerManagerProvider, resourceManagerProvider, textSourceProvider);
    }

    /**
     * Arguments go to the constructor unchanged and in the same order. No provider is involved, so
     * the caller decides which instances are shared.
     */
    public static BiometricsActivationActor newInstance(ActivityLauncher activityLauncher,
                                                        BiometricsSupport biometricsSupport,
                                                        MessageBannerManager messageBannerManager,
                                                        ResourceManager resourceManager,
                                                        TextSource textSource) {
        return new BiometricsActivationActor(activityLauncher,
                biometricsSupport,
                messageBannerManager,
                resourceManager,
                textSource);
    }

    @Override
    public BiometricsActivationActor get() {
        // All five providers are called on every get(), even if an earlier actor already exists.
        // Whether the underlying objects are shared depends on each provider's binding.
        return newInstance(activityLauncherProvider.get(), biometricsSupportProvider.get(), messageBannerManagerProvider.get(), resourceManagerProvider.get(), textSourceProvider.get());
    }
}
