package app.processor;

import androidx.annotation.NonNull;

import app.cache.CacheHolder;

/** Object to hold defaults instance. */
public final class DefaultsHolder {
  /**
   * Only the shared INSTANCE exists, but createDefaults still returns a new CacheHolder on every
   * call.
   */
  private DefaultsHolder() {}

  public static final DefaultsHolder INSTANCE = new DefaultsHolder();

  @NonNull
  public final CacheHolder createDefaults() {
    // Kotlin default-argument constructor: the first argument keeps its default value.
    return new CacheHolder();
  }
}
