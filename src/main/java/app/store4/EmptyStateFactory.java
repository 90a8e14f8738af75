/*
 * Supplies a CacheHolder for injection through EmptyStateModule, whose provideEmptyState builds a
 * new CacheHolder(null) on each call, so every get returns a freshly built holder.
 */
package app.store4;

import app.cache.CacheHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyStateFactory implements Factory {
   public static CacheHolder provideEmptyState() {
      return Preconditions.checkNotNullFromProvides(EmptyStateModule.INSTANCE.provideEmptyState());
   }

   public static EmptyStateFactory create() {
      // Every create call returns the same instance from EmptyStateFactoryHolder, since the
      // factory has no fields that could differ.
      return EmptyStateFactory.EmptyStateFactoryHolder.getInstance();
   }

   @Override
   public CacheHolder get() {
      return provideEmptyState();
   }

   private abstract static class EmptyStateFactoryHolder {
      private static final EmptyStateFactory INSTANCE;

      static {
         INSTANCE = new EmptyStateFactory();
      }

      static EmptyStateFactory getInstance() {
         return INSTANCE;
      }
   }
}
