/*
 * Supplies NorviTecHistoryViewModel instances to the dependency graph. They are built from
 * analytics, dispatchers, a message banner manager, a PaymentsRouterFactory and a
 * StoreReviewRestClient. The graph uses create() to wrap the five providers and get() to build
 * each view model. Both get() and direct callers go through newInstance.
 */
package app.mitavan;

import javax.inject.Provider;
import analytics3.AnalyticsManager;
import banner.MessageBannerManager;
import dispatchers.DispatcherProvider;
import dagger.internal.Factory;
import gallenex.PaymentsRouterFactory;
import network.StoreReviewRestClient;

/**
 * Builds a new NorviTecHistoryViewModel on every get(). None of the five dependencies is kept
 * between calls.
 */
public final class ProcessorFactory implements Factory<NorviTecHistoryViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<MessageBannerManager> messageBannerManagerProvider;

  private final Provider<PaymentsRouterFactory> paymentsRouterFactoryProvider;

  /**
   * Named apiService. It supplies the StoreReviewRestClient passed last to the view model.
   */
  private final Provider<StoreReviewRestClient> apiServiceProvider;

  /**
   * Keeps the providers unresolved until get() is called.
   */
  public ProcessorFactory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DispatcherProvider> dispatchersProvider,
      Provider<MessageBannerManager> messageBannerManagerProvider,
      Provider<PaymentsRouterFactory> paymentsRouterFactoryProvider,
      Provider<StoreReviewRestClient> apiServiceProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.messageBannerManagerProvider = messageBannerManagerProvider;
    this.paymentsRouterFactoryProvider = paymentsRouterFactoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NorviTecHistoryViewModel get() {
    // Providers are resolved left to right on each call. An exception from any of them propagates,
    // and no view model is created.
    return newInstance(analyticsManagerProvider.get(), dispatchersProvider.get(), messageBannerManagerProvider.get(), paymentsRouterFactoryProvider.get(), apiServiceProvider.get());
  }

  public static ProcessorFactory create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DispatcherProvider> dispatchersProvider,
      Provider<MessageBannerManager> messageBannerManagerProvider,
      Provider<PaymentsRouterFactory> paymentsRouterFactoryProvider,
      Provider<StoreReviewRestClient> apiServiceProvider) {
    // The graph's entry point, equivalent to the constructor.
    return new ProcessorFactory(analyticsManagerProvider, dispatchersProvider, messageBannerManagerProvider, paymentsRouterFactoryProvider, apiServiceProvider);
  }

  /**
   * Usable without providers. The argument order matches the NorviTecHistoryViewModel
   * constructor.
   */
  public static NorviTecHistoryViewModel newInstance(AnalyticsManager analyticsManager,
      DispatcherProvider dispatchers, MessageBannerManager messageBannerManager,
      PaymentsRouterFactory paymentsRouterFactory, StoreReviewRestClient apiService) {
    return new NorviTecHistoryViewModel(analyticsManager, dispatchers, messageBannerManager, paymentsRouterFactory, apiService);
  }
}
