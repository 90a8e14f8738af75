package feature.store;

import app.cache.CacheHolder;
import dagger.internal.Factory;

/**
 * The add bank card connector, in the form Dagger generates for a module's provides method: a new
 * {@link CacheHolder} without a config on each get().
 */
public final class StoreStateModule_ProvideSavedStateFactory implements Factory<CacheHolder> {
  private static final StoreStateModule_ProvideSavedStateFactory INSTANCE =
      new StoreStateModule_ProvideSavedStateFactory();

  public static StoreStateModule_ProvideSavedStateFactory create() {
    return INSTANCE;
  }

  public static CacheHolder provideSavedState() {
    return new CacheHolder(null);
  }

  @Override
  public CacheHolder get() {
    return provideSavedState();
  }
}
