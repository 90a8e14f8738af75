/*
 * Supplies DeviceRootInfoBuilder objects: get takes one RootInfoDeps from the stored provider and
 * wraps it in a new builder through newInstance, which also serves callers that already hold the
 * dependency.
 */
package app.deviceinfo;

import app.rootinfo.RootInfoDeps;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ServiceFactory implements Factory<DeviceRootInfoBuilder> {
  private final Provider<RootInfoDeps> nodeProvider;

  public ServiceFactory(Provider<RootInfoDeps> nodeProvider) {
    this.nodeProvider = nodeProvider;
  }

  public static ServiceFactory create(Provider<RootInfoDeps> nodeProvider) {
    return new ServiceFactory(nodeProvider);
  }

  public static DeviceRootInfoBuilder newInstance(RootInfoDeps infoNode) {
    return new DeviceRootInfoBuilder(infoNode);
  }

  @Override
  public DeviceRootInfoBuilder get() {
    return newInstance(nodeProvider.get());
  }
}
