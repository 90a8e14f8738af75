/*
 * Supplies a StoreExecutor for injection by pulling a RibHost, a FeedbackListExecutor and a
 * StoreFactory from three providers and passing them to FeedbackListStoreModule's createStore. A
 * null result is rejected by checkNotNullFromProvides.
 */
package app.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import feedback.list.StoreExecutor;
import feedback.list.FeedbackListExecutor;
import javax.inject.Provider;
import rib.RibHost;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class CacheFactory implements Factory {
   private final Provider storeFactoryProvider;
   private final Provider clockProvider;
   private final Provider keyProvider;

   /**
    * The first argument is kept in clockProvider and later supplies the RibHost, the second in
    * keyProvider and supplies the FeedbackListExecutor, the third the StoreFactory; callers must
    * pass providers in provideCache's parameter order.
    */
   public CacheFactory(Provider keyProvider, Provider clockProvider, Provider storeFactoryProvider) {
      this.clockProvider = keyProvider;
      this.keyProvider = clockProvider;
      this.storeFactoryProvider = storeFactoryProvider;
   }

   public static CacheFactory create(Provider keyProvider, Provider clockProvider, Provider storeFactoryProvider) {
      return new CacheFactory(keyProvider, clockProvider, storeFactoryProvider);
   }

   public static StoreExecutor provideCache(RibHost ribHost, FeedbackListExecutor clock, StoreFactory cache) {
      return Preconditions.checkNotNullFromProvides(FeedbackListStoreModule.INSTANCE.createStore(ribHost, clock, cache));
   }

   @Override
   public StoreExecutor get() {
      return provideCache((RibHost)this.clockProvider.get(), (FeedbackListExecutor)this.keyProvider.get(), (StoreFactory)this.storeFactoryProvider.get());
   }
}
