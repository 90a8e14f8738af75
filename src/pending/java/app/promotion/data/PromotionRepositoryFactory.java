/*
 * Supplies a CacheHolder for injection by reading an ItemBinding from its one provider on every
 * get and passing it to FeedbackNewInputModule's createConnector. The result goes through
 * Preconditions.checkNotNullFromProvides and is then cast to CacheHolder, so a different type
 * fails with a ClassCastException.
 */
package app.promotion.data;

import app.cache.CacheHolder;
import app.feed.compose.ItemBinding;
import dagger.Factory;
import dagger.Preconditions;
import javax.inject.Provider;

public final class PromotionRepositoryFactory implements Factory {
   private final Provider provider;

   public PromotionRepositoryFactory(Provider provider) {
      this.provider = provider;
   }

   public static CacheHolder provideRepository(ItemBinding stateProducer) {
      return (CacheHolder)Preconditions.checkNotNullFromProvides(FeedbackNewInputModule.instance.createConnector(stateProducer));
   }

   public static PromotionRepositoryFactory create(Provider provider) {
      return new PromotionRepositoryFactory(provider);
   }

   @Override
   public CacheHolder get() {
      return provideRepository((ItemBinding)this.provider.get());
   }
}
