package app.di.modules;

import app.cache.CacheHolder;

/**
 * Singleton holder; the private constructor leaves INSTANCE as the only instance.
 */
public final class DefaultsModule {
   public static final DefaultsModule INSTANCE = new DefaultsModule();

   private DefaultsModule() {
   }

   public final CacheHolder createDefault() {
      // Kotlin default-arguments constructor: mask 1 takes the default for the first parameter
      return new CacheHolder(null);
   }
}
