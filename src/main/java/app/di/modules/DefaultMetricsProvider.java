/*
 * A Dagger factory with no inputs for CacheHolder: get delegates to provideDefault, which asks
 * DefaultsModule for a default and null-checks it, while create returns one shared factory object.
 */
package app.di.modules;

import app.cache.CacheHolder;

public final class DefaultMetricsProvider implements dagger.internal.Factory {
   public static CacheHolder provideDefault() {
      CacheHolder cacheHolder = DefaultsModule.INSTANCE.createDefault();
      return dagger.internal.Preconditions.checkNotNullFromProvides(cacheHolder);
   }

   public static DefaultMetricsProvider create() {
      return DefaultMetricsProvider.DefaultMetricsHolder.getInstance();
   }

   @Override
   public CacheHolder get() {
      // Each call runs createDefault again, which constructs a new CacheHolder, so callers never
      // share one through this factory.
      return provideDefault();
   }

   /**
    * A holder class whose shared instance is created when getInstance first runs; JVM class
    * initialisation makes that creation happen once, even across threads.
    */
   private abstract static class DefaultMetricsHolder {
      private static final DefaultMetricsProvider instance = new DefaultMetricsProvider();

      static DefaultMetricsProvider getInstance() {
         return instance;
      }
   }
}
