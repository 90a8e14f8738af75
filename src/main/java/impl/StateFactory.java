package impl;

import app.cache.CacheHolder;
import dagger.internal.Factory;

/** Dagger's factory of a screen's connector: a {@link CacheHolder} without a config. */
public final class StateFactory implements Factory<CacheHolder> {
  @Override
  public CacheHolder get() {
    return provide();
  }

  public static StateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CacheHolder provide() {
    return new CacheHolder(null);
  }

  private static final class InstanceHolder {
    private static final StateFactory INSTANCE = new StateFactory();
  }
}
