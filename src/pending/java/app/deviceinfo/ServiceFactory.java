package app.deviceinfo;

import app.rootinfo.RootInfoNode;
import javax.inject.Provider;
import app.card.model2.Factory;

/**
 * Builds a DeviceRootInfoBuilder from a RootInfoNode taken from the provider on every call.
 */
public final class ServiceFactory implements Factory<DeviceRootInfoBuilder> {
  private final Provider<RootInfoNode> nodeProvider;

  public ServiceFactory(Provider<RootInfoNode> nodeProvider) {
    this.nodeProvider = nodeProvider;
  }

  public static ServiceFactory create(Provider<RootInfoNode> nodeProvider) {
    return new ServiceFactory(nodeProvider);
  }

  public static DeviceRootInfoBuilder newInstance(RootInfoNode infoNode) {
    return new DeviceRootInfoBuilder(infoNode);
  }

  @Override
  public DeviceRootInfoBuilder get() {
    // The provider is queried on each get(), so each call returns a new builder.
    return newInstance(nodeProvider.get());
  }
}
