package bootstrap;

import app.cache.CacheHolder;
import dagger.internal.Factory;

/** Provides the language selection screen's connector: a CacheHolder without a config. */
public final class ClockModule_ProvideClockFactory implements Factory<CacheHolder> {
  @Override
  public CacheHolder get() {
    return provideClock();
  }

  public static ClockModule_ProvideClockFactory create() {
    return new ClockModule_ProvideClockFactory();
  }

  public static CacheHolder provideClock() {
    return new CacheHolder(null);
  }
}
