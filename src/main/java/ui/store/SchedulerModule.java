package ui.store;

import app.cache.CacheHolder;
import dagger.internal.Factory;

/**
 * The loyalty advantages connector, in the form Dagger generates for a module's provides method:
 * a new {@link CacheHolder} without a config on each get().
 */
public final class SchedulerModule implements Factory<CacheHolder> {
  private static final SchedulerModule INSTANCE = new SchedulerModule();

  public static SchedulerModule provideScheduler() {
    return INSTANCE;
  }

  public static CacheHolder newConnector() {
    return new CacheHolder(null);
  }

  @Override
  public CacheHolder get() {
    return newConnector();
  }
}
