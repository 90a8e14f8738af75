/*
 * Dagger factory for CacheHolder. get and createDefaults both delegate to DefaultsHolder.INSTANCE
 * and reject a null result with a NullPointerException; getInstance returns one shared factory.
 */
package app.processor;

import app.cache.CacheHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that gets the instance from {@link DefaultsHolder}.
 */
public final class DefaultsProvider implements Factory<CacheHolder> {

  public static DefaultsProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static CacheHolder createDefaults() {
    return Preconditions.checkNotNullFromProvides(DefaultsHolder.INSTANCE.createDefaults());
  }

  /** Get the instance from {@link DefaultsHolder}. */
  @Override
  public CacheHolder get() {
    // No caching: DefaultsHolder builds a new CacheHolder on every call.
    return createDefaults();
  }

  private static abstract class InstanceHolder {
    private static final DefaultsProvider INSTANCE = new DefaultsProvider();

    static DefaultsProvider getInstance() {
      return INSTANCE;
    }
  }
}
