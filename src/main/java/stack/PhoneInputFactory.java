/*
 * Supplies PhoneInputNode instances for injection. create keeps four providers, and each get reads
 * the host, router, connector and store providers once, in that order. It then passes their values
 * to newInstance, which calls the node's constructor. ExportTarget takes the same SelrirenRouter
 * and PhoneInputFeature types. The node and the plugin therefore get one router and one store only
 * if those providers return a shared instance.
 */
package stack;

import app.cache.CacheHolder;
import app.melnevex.phone.PhoneInputFeature;
import app.telvazo.stack.PhoneInputNode;
import app.telvazo.stack.SelrirenRouter;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;

/**
 * Dagger's factory of the card phone input's presenter ({@link PhoneInputNode}): the host, its
 * router, its connector and its store.
 */
public final class PhoneInputFactory implements Factory<PhoneInputNode> {
  private final Provider<RibHost> buildContextProvider;

  private final Provider<SelrirenRouter> routerProvider;

  private final Provider<CacheHolder> connectorProvider;

  private final Provider<PhoneInputFeature> storeProvider;

  public PhoneInputFactory(Provider<RibHost> buildContextProvider,
      Provider<SelrirenRouter> routerProvider, Provider<CacheHolder> connectorProvider,
      Provider<PhoneInputFeature> storeProvider) {
    this.buildContextProvider = buildContextProvider;
    this.routerProvider = routerProvider;
    this.connectorProvider = connectorProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PhoneInputNode get() {
    // Nothing is cached in this factory, so every get call returns a new PhoneInputNode built from
    // the providers' current values.
    return newInstance(buildContextProvider.get(), routerProvider.get(), connectorProvider.get(), storeProvider.get());
  }

  public static PhoneInputFactory create(Provider<RibHost> buildContextProvider,
      Provider<SelrirenRouter> routerProvider, Provider<CacheHolder> connectorProvider,
      Provider<PhoneInputFeature> storeProvider) {
    return new PhoneInputFactory(buildContextProvider, routerProvider, connectorProvider, storeProvider);
  }

  public static PhoneInputNode newInstance(RibHost buildContext, SelrirenRouter router,
      CacheHolder connector, PhoneInputFeature store) {
    return new PhoneInputNode(buildContext, router, connector, store);
  }
}
