/*
 * Supplies a Dispatcher for injection by taking a FeedbackListInput from its single provider and
 * handing it to FeedbackListInputModule's createConnector.
 */
package app.network.di;

import app.cache.Dispatcher;
import app.feedback.detail.FeedbackListInput;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory {
   private final Provider provider;

   public ApiServiceFactory(Provider provider) {
      this.provider = provider;
   }

   public static Dispatcher provideService(FeedbackListInput retrofit) {
      // checkNotNullFromProvides throws a NullPointerException if createConnector returns null, so
      // get never yields null.
      return Preconditions.checkNotNullFromProvides(FeedbackListInputModule.INSTANCE.createConnector(retrofit));
   }

   public static ApiServiceFactory create(Provider provider) {
      return new ApiServiceFactory(provider);
   }

   @Override
   public Dispatcher get() {
      return provideService((FeedbackListInput)this.provider.get());
   }
}
