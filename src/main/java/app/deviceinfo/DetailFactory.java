/*
 * Supplies DeviceRootInfoNode objects for injection. The factory stores providers for the RIB
 * host, the DeviceRootInfoRouter, a CacheHolder and the RootInfoStoreApi. get resolves all four in
 * that order and passes them to newInstance, which calls the node constructor directly. create and
 * the constructor only keep the providers, so nothing is resolved before get.
 */
package app.deviceinfo;

import javax.inject.Provider;
import app.cache.CacheHolder;
import app.root.info.RootInfoStoreApi;
import dagger.internal.Factory;
import rib.RibHost;

public final class DetailFactory implements Factory<DeviceRootInfoNode> {
  private final Provider<RibHost> ribHostProvider;

  private final Provider<DeviceRootInfoRouter> routerProvider;

  private final Provider<CacheHolder> holderProvider;

  private final Provider<RootInfoStoreApi> storeApiProvider;

  public DetailFactory(Provider<RibHost> ribHostProvider,
      Provider<DeviceRootInfoRouter> routerProvider, Provider<CacheHolder> holderProvider,
      Provider<RootInfoStoreApi> storeApiProvider) {
    this.ribHostProvider = ribHostProvider;
    this.routerProvider = routerProvider;
    this.holderProvider = holderProvider;
    this.storeApiProvider = storeApiProvider;
  }

  public static DetailFactory create(Provider<RibHost> ribHostProvider,
      Provider<DeviceRootInfoRouter> routerProvider, Provider<CacheHolder> holderProvider,
      Provider<RootInfoStoreApi> storeApiProvider) {
    return new DetailFactory(ribHostProvider, routerProvider, holderProvider, storeApiProvider);
  }

  public static DeviceRootInfoNode newInstance(RibHost ribHost, DeviceRootInfoRouter router,
      CacheHolder holder, RootInfoStoreApi storeApi) {
    return new DeviceRootInfoNode(ribHost, router, holder, storeApi);
  }

  @Override
  public DeviceRootInfoNode get() {
    // Each call constructs a new node; whether the four dependencies are shared between nodes
    // depends on what the providers return.
    return newInstance(ribHostProvider.get(), routerProvider.get(), holderProvider.get(), storeApiProvider.get());
  }
}
