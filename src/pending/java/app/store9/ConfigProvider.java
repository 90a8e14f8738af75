/*
 * A Dagger factory for CacheHolder with no inputs. create() returns one shared, lazily built
 * factory. Each get() calls UiModule.provideConfig and null-checks the result, so every call
 * yields a new CacheHolder.
 */
package app.store9;

import app.cache.CacheHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<CacheHolder> {
  public static ConfigProvider create() {
    return ConfigHolder.getInstance();
  }

  public static CacheHolder provideConfig() {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideConfig());
  }

  @Override
  public CacheHolder get() {
    return provideConfig();
  }

  private static abstract class ConfigHolder {
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    static ConfigProvider getInstance() {
      return INSTANCE;
    }
  }
}
