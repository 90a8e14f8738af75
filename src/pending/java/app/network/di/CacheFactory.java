package app.network.di;

import dagger.Factory;
import dagger.Preconditions;
import feedback.list.FeedbackListCache;
import feedback.list.FeedbackListExecutor;
import javax.inject.Provider;
import rib.RibHost;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class CacheFactory implements Factory {
   private final Provider storeFactoryProvider;
   private final Provider clockProvider;
   private final Provider keyProvider;

   /**
    * Pass a RibHost provider first, a FeedbackListExecutor provider second and a StoreFactory
    * provider third. The fields are named out of step with these parameters, and get() casts by
    * field.
    */
   public CacheFactory(Provider keyProvider, Provider clockProvider, Provider storeFactoryProvider) {
      this.clockProvider = keyProvider;
      this.keyProvider = clockProvider;
      this.storeFactoryProvider = storeFactoryProvider;
   }

   public static CacheFactory create(Provider keyProvider, Provider clockProvider, Provider storeFactoryProvider) {
      return new CacheFactory(keyProvider, clockProvider, storeFactoryProvider);
   }

   /**
    * A null store from FeedbackListStoreModule throws here.
    */
   public static FeedbackListCache provideCache(RibHost ribHost, FeedbackListExecutor clock, StoreFactory cache) {
      return (FeedbackListCache)Preconditions.checkNotNullFromProvides(FeedbackListStoreModule.instance.createStore(ribHost, clock, cache));
   }

   @Override
   public FeedbackListCache get() {
      return provideCache((RibHost)this.clockProvider.get(), (FeedbackListExecutor)this.keyProvider.get(), (StoreFactory)this.storeFactoryProvider.get());
   }
}
