package app.store4;

import app.cache.CacheHolder;

/**
 * Stateless singleton; every call builds a fresh CacheHolder.
 */
public final class EmptyStateModule {
   public static final app.store4.EmptyStateModule INSTANCE;

   static {
      INSTANCE = new app.store4.EmptyStateModule();
   }

   private EmptyStateModule() {
   }

   public final CacheHolder provideEmptyState() {
      // Kotlin default-argument constructor: mask 1 leaves the first parameter at its default
      return new CacheHolder(null);
   }
}
