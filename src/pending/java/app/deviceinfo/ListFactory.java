/*
 * Supplies OverlayRouterNode objects through the Factory interface from app.card.model2. create or
 * the constructor keeps providers for the RIB host, the DeviceRootInfoRouter and the
 * RootInfoStoreApi. get resolves them in that order and passes them to newInstance, which builds
 * the node.
 */
package app.deviceinfo;

import javax.inject.Provider;
import app.root.info.RootInfoStoreApi;
import app.card.model2.Factory;
import rib.RibHost;

public final class ListFactory implements Factory<OverlayRouterNode> {
  private final Provider<RibHost> ribHostProvider;

  private final Provider<DeviceRootInfoRouter> routerProvider;

  private final Provider<RootInfoStoreApi> storeApiProvider;

  public ListFactory(Provider<RibHost> ribHostProvider,
      Provider<DeviceRootInfoRouter> routerProvider, Provider<RootInfoStoreApi> storeApiProvider) {
    this.ribHostProvider = ribHostProvider;
    this.routerProvider = routerProvider;
    this.storeApiProvider = storeApiProvider;
  }

  public static ListFactory create(Provider<RibHost> ribHostProvider,
      Provider<DeviceRootInfoRouter> routerProvider, Provider<RootInfoStoreApi> storeApiProvider) {
    return new ListFactory(ribHostProvider, routerProvider, storeApiProvider);
  }

  public static OverlayRouterNode newInstance(RibHost ribHost, DeviceRootInfoRouter router,
      RootInfoStoreApi storeApi) {
    return new OverlayRouterNode(ribHost, router, storeApi);
  }

  @Override
  public OverlayRouterNode get() {
    // Each call builds a new node, while any sharing of the router or the store depends on what
    // the providers return.
    return newInstance(ribHostProvider.get(), routerProvider.get(), storeApiProvider.get());
  }
}
