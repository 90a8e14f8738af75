/*
 * Builds the voucher code input's executor from four providers. get() reads each provider once and
 * passes the values to the static providesVoucherCheckRepository, which calls the executor's
 * constructor. Nothing is cached here, so every get() returns a new executor; any scoping has to
 * come from whatever wraps this factory.
 */
package app.voucher.result;

import analytics3.AnalyticsManager;
import app.result2.VoucherInputExecutor;
import banner.MessageBannerManager;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import network.VoucherRestClient;

/**
 * Dagger's factory for the voucher code input's executor, which checks a code on the server.
 */
public final class ResultModule_ProvidesVoucherCheckRepositoryFactory implements Factory<VoucherInputExecutor> {
  /**
   * Providers are held rather than values, so each dependency is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<MessageBannerManager> messageBannerManagerProvider;

  private final Provider<VoucherRestClient> voucherRestClientProvider;

  public ResultModule_ProvidesVoucherCheckRepositoryFactory(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<MessageBannerManager> messageBannerManagerProvider,
      Provider<VoucherRestClient> voucherRestClientProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.messageBannerManagerProvider = messageBannerManagerProvider;
    this.voucherRestClientProvider = voucherRestClientProvider;
  }

  @Override
  public VoucherInputExecutor get() {
    // The arguments must follow the executor constructor's order: analytics, dispatchers, banner
    // manager, then the REST client.
    return providesVoucherCheckRepository(analyticsManagerProvider.get(), dispatcherProvider.get(), messageBannerManagerProvider.get(), voucherRestClientProvider.get());
  }

  public static ResultModule_ProvidesVoucherCheckRepositoryFactory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<MessageBannerManager> messageBannerManagerProvider,
      Provider<VoucherRestClient> voucherRestClientProvider) {
    // Gives the same result as calling the constructor; a graph can reach the factory through this
    // static method.
    return new ResultModule_ProvidesVoucherCheckRepositoryFactory(analyticsManagerProvider, dispatcherProvider, messageBannerManagerProvider, voucherRestClientProvider);
  }

  /**
   * Needs no Provider, so a graph that already holds the four values can make an executor
   * directly.
   */
  public static VoucherInputExecutor providesVoucherCheckRepository(
      AnalyticsManager analyticsManager, DispatcherProvider dispatcherProvider,
      MessageBannerManager messageBannerManager, VoucherRestClient voucherRestClient) {
    return new VoucherInputExecutor(analyticsManager, dispatcherProvider, messageBannerManager, voucherRestClient);
  }
}
