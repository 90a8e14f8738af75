/*
 * Builds a CheckoutViewModel from eight injected dependencies. create wraps eight providers in a
 * factory. Each get then asks every provider once, in constructor order, and passes the results to
 * newInstance, which calls the constructor. The factory keeps no instance, so each get gives a new
 * view model; whether the dependencies themselves are shared depends on how their providers were
 * bound.
 */
package addbankcard;

import analytics3.AnalyticsManager;
import api.BankCardRestClient;
import app.card4.SyncRepository;
import banner.MessageBannerManager;
import core.resources.ResourceManager;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import support.CardReorderSupport;
import support.PhoneNumberSourceSupport;

/**
 * The add bank card executor, in the form Dagger generates for an injected constructor: a new
 * {@link CheckoutViewModel} from the eight providers, read in constructor order, on each get().
 */
public final class AddBankCardPresenterFactory implements Factory<CheckoutViewModel> {
  /**
   * The factory stores providers rather than values, so nothing is resolved until get runs.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DispatcherProvider> coroutineDispatchersProvider;

  private final Provider<SyncRepository> bankCardEntityDaoProvider;

  private final Provider<BankCardRestClient> bankCardRestClientProvider;

  private final Provider<CardReorderSupport> cardReorderSupportProvider;

  private final Provider<MessageBannerManager> messageBannerManagerProvider;

  private final Provider<PhoneNumberSourceSupport> phoneNumberSourceSupportProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public AddBankCardPresenterFactory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DispatcherProvider> coroutineDispatchersProvider,
      Provider<SyncRepository> bankCardEntityDaoProvider,
      Provider<BankCardRestClient> bankCardRestClientProvider,
      Provider<CardReorderSupport> cardReorderSupportProvider,
      Provider<MessageBannerManager> messageBannerManagerProvider,
      Provider<PhoneNumberSourceSupport> phoneNumberSourceSupportProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.bankCardEntityDaoProvider = bankCardEntityDaoProvider;
    this.bankCardRestClientProvider = bankCardRestClientProvider;
    this.cardReorderSupportProvider = cardReorderSupportProvider;
    this.messageBannerManagerProvider = messageBannerManagerProvider;
    this.phoneNumberSourceSupportProvider = phoneNumberSourceSupportProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // All eight parameter types differ, so a swapped argument here or in newInstance fails to
    // compile rather than wiring the wrong dependency.
    return newInstance(analyticsManagerProvider.get(), coroutineDispatchersProvider.get(),
        bankCardEntityDaoProvider.get(), bankCardRestClientProvider.get(),
        cardReorderSupportProvider.get(), messageBannerManagerProvider.get(),
        phoneNumberSourceSupportProvider.get(), resourceManagerProvider.get());
  }

  /**
   * This only wraps the providers; a provider that cannot yet produce its object does no harm here
   * and fails only at the first get.
   */
  public static AddBankCardPresenterFactory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DispatcherProvider> coroutineDispatchersProvider,
      Provider<SyncRepository> bankCardEntityDaoProvider,
      Provider<BankCardRestClient> bankCardRestClientProvider,
      Provider<CardReorderSupport> cardReorderSupportProvider,
      Provider<MessageBannerManager> messageBannerManagerProvider,
      Provider<PhoneNumberSourceSupport> phoneNumberSourceSupportProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new AddBankCardPresenterFactory(analyticsManagerProvider, coroutineDispatchersProvider,
        bankCardEntityDaoProvider, bankCardRestClientProvider, cardReorderSupportProvider,
        messageBannerManagerProvider, phoneNumberSourceSupportProvider, resourceManagerProvider);
  }

  /**
   * Builds the view model from objects already at hand, with no providers; get goes through here,
   * so both routes end in the same constructor call.
   */
  public static CheckoutViewModel newInstance(AnalyticsManager analyticsManager,
      DispatcherProvider coroutineDispatchers, SyncRepository bankCardEntityDao,
      BankCardRestClient bankCardRestClient, CardReorderSupport cardReorderSupport,
      MessageBannerManager messageBannerManager, PhoneNumberSourceSupport phoneNumberSourceSupport,
      ResourceManager resourceManager) {
    return new CheckoutViewModel(analyticsManager, coroutineDispatchers, bankCardEntityDao,
        bankCardRestClient, cardReorderSupport, messageBannerManager, phoneNumberSourceSupport,
        resourceManager);
  }
}
