/*
 * Builds LogoutActor objects for dependency injection. The four providers passed to create are
 * stored, and each get call pulls one value from every provider and hands them to the LogoutActor
 * constructor through newInstance. Callers that already hold the dependencies can use newInstance
 * and skip the providers.
 */
package app.component;

import api.AuthRestClient;
import javax.inject.Provider;
import banner.MessageBannerManager;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import support.LogoutSupport;

public final class ScreenFactory implements Factory<LogoutActor> {
  private final Provider<AuthRestClient> authRestClientProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<LogoutSupport> logoutSupportProvider;

  private final Provider<MessageBannerManager> bannerManagerProvider;

  public ScreenFactory(Provider<AuthRestClient> authRestClientProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<LogoutSupport> logoutSupportProvider,
      Provider<MessageBannerManager> bannerManagerProvider) {
    this.authRestClientProvider = authRestClientProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.logoutSupportProvider = logoutSupportProvider;
    this.bannerManagerProvider = bannerManagerProvider;
  }

  /**
   * Same as calling the constructor: it keeps the providers without calling them, so no dependency
   * is resolved until get.
   */
  public static ScreenFactory create(Provider<AuthRestClient> authRestClientProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<LogoutSupport> logoutSupportProvider,
      Provider<MessageBannerManager> bannerManagerProvider) {
    return new ScreenFactory(authRestClientProvider, dispatcherProvider, logoutSupportProvider, bannerManagerProvider);
  }

  public static LogoutActor newInstance(AuthRestClient authRestClient,
      DispatcherProvider dispatcherProvider, LogoutSupport logoutSupport, MessageBannerManager bannerManager) {
    return new LogoutActor(authRestClient, dispatcherProvider, logoutSupport, bannerManager);
  }

  @Override
  public LogoutActor get() {
    // The providers are asked in argument order, so a failure in an earlier provider means the
    // later ones are never asked.
    return newInstance(authRestClientProvider.get(), dispatcherProvider.get(), logoutSupportProvider.get(), bannerManagerProvider.get());
  }
}
