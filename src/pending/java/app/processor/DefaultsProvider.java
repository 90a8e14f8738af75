package app.processor;

import app.cache.CacheHolder;

import k7.c_2;
import k7.e_2;

/**
 * Factory that gets the instance from {@link DefaultsHolder}.
 */
public final class DefaultsProvider implements c_2<CacheHolder> {

  public static DefaultsProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static CacheHolder createDefaults() {
    return e_2.e(DefaultsHolder.INSTANCE.createDefaults());
  }

  /** Get the instance from {@link DefaultsHolder}. */
  @Override
  public CacheHolder get() {
    return createDefaults();
  }

  /**
   * The nested holder class delays creating INSTANCE until getInstance first runs. Class
   * initialization makes that one-time creation thread-safe.
   */
  private static abstract class InstanceHolder {
    private static final DefaultsProvider INSTANCE = new DefaultsProvider();

    static DefaultsProvider getInstance() {
      return INSTANCE;
    }
  }
}
