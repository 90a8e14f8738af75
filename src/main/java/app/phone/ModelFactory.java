/*
 * Dagger factory for PhoneNumberPresenter: it holds three providers and, on each get(), resolves
 * all three and builds a new presenter from them, with no caching. The static createModel lets
 * callers build the same presenter from ready objects without providers.
 */
package app.phone;

import javax.inject.Provider;
import app.cache.CacheHolder;
import app.storedetails.PhoneStore;
import dagger.internal.Factory;
import rib.RibHost;

public final class ModelFactory implements Factory<PhoneNumberPresenter> {
  private final Provider<RibHost> presenterProvider;
  private final Provider<CacheHolder> repositoryProvider;
  private final Provider<PhoneStore> navigatorProvider;
  
  public ModelFactory(Provider<RibHost> presenterProvider,
      Provider<CacheHolder> repositoryProvider, Provider<PhoneStore> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }
  
  public static ModelFactory create(Provider<RibHost> presenterProvider,
      Provider<CacheHolder> repositoryProvider, Provider<PhoneStore> navigatorProvider) {
    return new ModelFactory(presenterProvider, repositoryProvider, navigatorProvider);
  }
  
  public static PhoneNumberPresenter createModel(RibHost presenter, CacheHolder repository,
      PhoneStore navigator) {
    return new PhoneNumberPresenter(presenter, repository, navigator);
  }
  
  @Override
  public PhoneNumberPresenter get() {
    // Providers are resolved in argument order, host first, then cache holder, then phone store;
    // whether they return shared objects is up to those providers.
    return createModel(presenterProvider.get(), repositoryProvider.get(), navigatorProvider.get());
  }
}
