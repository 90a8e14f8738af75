/*
 * Dagger factory for CatalogExecutor; the shared factory instance is created on first access
 * through a nested holder class, and each get or createService call returns a new executor with no
 * caching.
 */
package app.catalog.state;

import dagger.internal.Factory;

public final class ServiceProvider implements Factory<CatalogExecutor> {
  public static ServiceProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  @Override
  public CatalogExecutor get() {
    return createService();
  }

  public static CatalogExecutor createService() {
    return new CatalogExecutor();
  }

  private abstract static class InstanceHolder {
    private static final ServiceProvider INSTANCE = new ServiceProvider();

    static ServiceProvider getInstance() {
      return INSTANCE;
    }
  }
}
