/*
 * Supplies an ItemBinding for injection by null-checking and casting whatever
 * FeedbackListInputModule's createStateProducer returns.
 */
package app.network.di;

import app.binding4.ItemBinding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Factory {
   public static RetrofitFactory create() {
      // Every create call shares one instance with no fields, built when RetrofitHolder is first
      // loaded.
      return RetrofitFactory.RetrofitHolder.getInstance();
   }

   public static ItemBinding provideRetrofit() {
      // A result that is not an ItemBinding fails here with a ClassCastException.
      return (ItemBinding)Preconditions.checkNotNullFromProvides(FeedbackListInputModule.INSTANCE.createStateProducer());
   }

   @Override
   public ItemBinding get() {
      return provideRetrofit();
   }

   private abstract static class RetrofitHolder {
      private static final RetrofitFactory INSTANCE = new RetrofitFactory();

      static RetrofitFactory getInstance() {
         return INSTANCE;
      }
   }
}
