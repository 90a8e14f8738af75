/*
 * Supplies DeviceRootInfoRouter objects for injection. create or the constructor stores providers
 * for the RIB host, the ResourceManager and the WebPageComponentBuilder. They are resolved only
 * inside get, which passes them in that order to newInstance and so on to the router constructor.
 */
package app.deviceinfo;

import javax.inject.Provider;
import app.webpage2.WebPageComponentBuilder;
import core.resources.ResourceManager;
import dagger.internal.Factory;
import rib.RibHost;

public final class ViewModelFactory implements Factory<DeviceRootInfoRouter> {
  private final Provider<RibHost> ribHostProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<WebPageComponentBuilder> builderProvider;

  public ViewModelFactory(Provider<RibHost> ribHostProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<WebPageComponentBuilder> builderProvider) {
    this.ribHostProvider = ribHostProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.builderProvider = builderProvider;
  }

  public static ViewModelFactory create(Provider<RibHost> ribHostProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<WebPageComponentBuilder> builderProvider) {
    return new ViewModelFactory(ribHostProvider, resourceManagerProvider, builderProvider);
  }

  public static DeviceRootInfoRouter newInstance(RibHost ribHost,
      ResourceManager resourceManager, WebPageComponentBuilder builder) {
    // The argument order must match the router constructor; the three types differ, so a swap
    // would fail to compile rather than pass the wrong object.
    return new DeviceRootInfoRouter(ribHost, resourceManager, builder);
  }

  @Override
  public DeviceRootInfoRouter get() {
    return newInstance(ribHostProvider.get(), resourceManagerProvider.get(), builderProvider.get());
  }
}
