package component.factory;

import app.cache.CacheHolder;
import dagger.internal.Factory;

/** Provides the static catalog's connector: a new CacheHolder on each get (scoped by the graph). */
public final class AppInfoFactory implements Factory<CacheHolder> {
  @Override
  public CacheHolder get() {
    return newInstance();
  }

  public static AppInfoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CacheHolder newInstance() {
    return new CacheHolder();
  }

  private static final class InstanceHolder {
    private static final AppInfoFactory INSTANCE = new AppInfoFactory();
  }
}
