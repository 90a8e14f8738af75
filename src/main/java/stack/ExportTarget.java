/*
 * Supplies StackRib instances for injection. create stores three providers. Each get call reads
 * the host, router and store providers once and passes their values to newInstance, which alone
 * calls the StackRib constructor. Whether repeated get calls share a router or store depends only
 * on how those providers are scoped.
 */
package stack;

import app.melnevex.phone.PhoneInputFeature;
import app.telvazo.stack.SelrirenRouter;
import app.telvazo.stack.StackRib;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;

/**
 * Dagger's factory of the card phone input's plugin ({@link StackRib}): it binds the store's
 * effects to the router and the web page's events to the store.
 */
public final class ExportTarget implements Factory<StackRib> {
  private final Provider<RibHost> buildContextProvider;

  private final Provider<SelrirenRouter> routerProvider;

  private final Provider<PhoneInputFeature> storeProvider;

  public ExportTarget(Provider<RibHost> buildContextProvider,
      Provider<SelrirenRouter> routerProvider, Provider<PhoneInputFeature> storeProvider) {
    this.buildContextProvider = buildContextProvider;
    this.routerProvider = routerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public StackRib get() {
    // The providers are read in constructor order: host, router, then store. No instance is cached
    // here, so every call builds a new StackRib.
    return newInstance(buildContextProvider.get(), routerProvider.get(), storeProvider.get());
  }

  public static ExportTarget create(Provider<RibHost> buildContextProvider,
      Provider<SelrirenRouter> routerProvider, Provider<PhoneInputFeature> storeProvider) {
    return new ExportTarget(buildContextProvider, routerProvider, storeProvider);
  }

  public static StackRib newInstance(RibHost buildContext, SelrirenRouter router,
      PhoneInputFeature store) {
    return new StackRib(buildContext, router, store);
  }
}
