package app.network.di;

import app.cache.Dispatcher;
import app.feedback.detail.ItemBinding;
import dagger.Factory;
import dagger.Preconditions;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory {
   private final Provider provider;

   public ApiServiceFactory(Provider provider) {
      this.provider = provider;
   }

   /**
    * Delegates to FeedbackListInputModule.instance. A null connector throws here instead of being
    * injected.
    */
   public static Dispatcher provideService(ItemBinding retrofit) {
      return (Dispatcher)Preconditions.checkNotNullFromProvides(FeedbackListInputModule.instance.createConnector(retrofit));
   }

   public static ApiServiceFactory create(Provider provider) {
      return new ApiServiceFactory(provider);
   }

   @Override
   public Dispatcher get() {
      return provideService((ItemBinding)this.provider.get());
   }
}
