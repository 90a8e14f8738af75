/*
 * Singleton module; each provideConfig call returns a new CacheHolder built with a null argument.
 */
package app.bootstrap2;

import app.cache.CacheHolder;

import org.jetbrains.annotations.NotNull;

public final class ConfigModule {
  public static final ConfigModule INSTANCE = new ConfigModule();

  private ConfigModule() {
  }

  @NotNull
  public final CacheHolder provideConfig() {
    return new CacheHolder(null);
  }
}
