package app.bootstrap2;

import app.cache.CacheHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class ConfigProvider implements Factory<CacheHolder> {
  @Override
  public CacheHolder get() {
    return provideConfig();
  }

  public static ConfigProvider getInstance() {
    return Holder.getInstance();
  }

  public static CacheHolder provideConfig() {
    // The module result passes through Preconditions.checkNotNullFromProvides before being returned, and every call
    // creates a new CacheHolder.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideConfig());
  }

  private static abstract class Holder {
    private static final ConfigProvider INSTANCE = new ConfigProvider();
    static ConfigProvider getInstance() {
      return INSTANCE;
    }
  }
}
