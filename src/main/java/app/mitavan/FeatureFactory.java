/*
 * Supplies NorviTecViewModel instances. Their inputs are language support, a NewsDao, a rest
 * client, dispatchers, a PaymentsPayload, a banner manager and a resource manager. The graph wraps
 * the seven providers once through create() and calls get() per request. get() resolves them and
 * hands the results to newInstance, which a caller can also use directly with ready objects.
 */
package app.mitavan;

import javax.inject.Provider;
import app.card4.NewsDao;
import banner.MessageBannerManager;
import core.resources.ResourceManager;
import dispatchers.DispatcherProvider;
import dagger.internal.Factory;
import support.LanguageSourceSupport;
import lanvatec.PaymentsPayload;
import api.NorviTecRestClient;

/**
 * Creates a NorviTecViewModel from seven providers. Nothing is cached: each get() fetches all
 * seven dependencies and calls the constructor once, so two calls give two view models.
 */
public final class FeatureFactory implements Factory<NorviTecViewModel> {
  private final Provider<LanguageSourceSupport> languageSupportProvider;

  /**
   * Its value becomes the second constructor argument of NorviTecViewModel.
   */
  private final Provider<NewsDao> databaseProvider;

  private final Provider<NorviTecRestClient> restClientProvider;

  /**
   * A Provider of DispatcherProvider. Calling get() on it yields the object that newInstance
   * receives as its fourth argument, also named dispatcherProvider there.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<PaymentsPayload> paymentsPayloadProvider;

  private final Provider<MessageBannerManager> bannerManagerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Stores the seven providers without calling any of them.
   */
  public FeatureFactory(Provider<LanguageSourceSupport> languageSupportProvider,
      Provider<NewsDao> databaseProvider, Provider<NorviTecRestClient> restClientProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PaymentsPayload> paymentsPayloadProvider,
      Provider<MessageBannerManager> bannerManagerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.languageSupportProvider = languageSupportProvider;
    this.databaseProvider = databaseProvider;
    this.restClientProvider = restClientProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.paymentsPayloadProvider = paymentsPayloadProvider;
    this.bannerManagerProvider = bannerManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public NorviTecViewModel get() {
    // Arguments are evaluated left to right. If one provider throws, the ones after it are not
    // queried and no view model is built.
    return newInstance(languageSupportProvider.get(), databaseProvider.get(), restClientProvider.get(), dispatcherProvider.get(), paymentsPayloadProvider.get(), bannerManagerProvider.get(), resourceManagerProvider.get());
  }

  public static FeatureFactory create(Provider<LanguageSourceSupport> languageSupportProvider,
      Provider<NewsDao> databaseProvider, Provider<NorviTecRestClient> restClientProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PaymentsPayload> paymentsPayloadProvider,
      Provider<MessageBannerManager> bannerManagerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // Used by the graph and equivalent to the constructor.
    return new FeatureFactory(languageSupportProvider, databaseProvider, restClientProvider, dispatcherProvider, paymentsPayloadProvider, bannerManagerProvider, resourceManagerProvider);
  }

  /**
   * Static path for callers that already hold the dependencies. The seven arguments go to the
   * NorviTecViewModel constructor in the same order.
   */
  public static NorviTecViewModel newInstance(LanguageSourceSupport languageSupport,
      NewsDao database, NorviTecRestClient restClient, DispatcherProvider dispatcherProvider,
      PaymentsPayload paymentsPayload, MessageBannerManager bannerManager,
      ResourceManager resourceManager) {
    return new NorviTecViewModel(languageSupport, database, restClient, dispatcherProvider, paymentsPayload, bannerManager, resourceManager);
  }
}
