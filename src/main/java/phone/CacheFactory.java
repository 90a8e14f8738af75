/*
 * Builds the card phone input's executor from five providers taken at creation. get resolves each
 * provider on every call and passes the values, in constructor order, to newInstance, so nothing
 * is cached here: any sharing comes from how the given providers are scoped.
 */
package phone;

import api.SelriRenRestClient;
import app.card4.BrariRaEntityDao;
import app.melnevex.phone.PhoneInputStore;
import banner.MessageBannerManager;
import core.resources.ResourceManager;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/**
 * Dagger's factory of the card phone input's executor ({@link PhoneInputStore}): dispatchers,
 * banner, texts, the stored pay cards and the payment account's code call.
 */
public final class CacheFactory implements Factory<PhoneInputStore> {
  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<MessageBannerManager> bannerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<BrariRaEntityDao> daoProvider;

  private final Provider<SelriRenRestClient> restClientProvider;

  public CacheFactory(Provider<DispatcherProvider> dispatchersProvider,
      Provider<MessageBannerManager> bannerProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<BrariRaEntityDao> daoProvider,
      Provider<SelriRenRestClient> restClientProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.bannerProvider = bannerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.daoProvider = daoProvider;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public PhoneInputStore get() {
    // Every call yields a new PhoneInputStore; the providers are read in the order dispatchers,
    // banner, texts, dao, rest client.
    return newInstance(dispatchersProvider.get(), bannerProvider.get(), resourceManagerProvider.get(), daoProvider.get(), restClientProvider.get());
  }

  public static CacheFactory create(Provider<DispatcherProvider> dispatchersProvider,
      Provider<MessageBannerManager> bannerProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<BrariRaEntityDao> daoProvider,
      Provider<SelriRenRestClient> restClientProvider) {
    // The static entry a graph uses to wrap the providers; it only stores them and resolves
    // nothing until get.
    return new CacheFactory(dispatchersProvider, bannerProvider, resourceManagerProvider, daoProvider, restClientProvider);
  }

  public static PhoneInputStore newInstance(DispatcherProvider dispatchers,
      MessageBannerManager banner, ResourceManager resourceManager, BrariRaEntityDao dao,
      SelriRenRestClient restClient) {
    // Lets a caller that already holds the five values build the executor without providers.
    return new PhoneInputStore(dispatchers, banner, resourceManager, dao, restClient);
  }
}
