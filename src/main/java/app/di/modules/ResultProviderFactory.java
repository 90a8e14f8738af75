/*
 * A Dagger factory that asks StoreComponentFactory to create a DeleteBankCardStoreContract from a
 * RibHost, an actor, a card input state and an MVIKotlin StoreFactory, each read from its own
 * provider in that order on every get.
 */
package app.di.modules;

import app.cardinput2.CardInputState;
import deletebankcard.DeleteBankCardActor;
import deletebankcard.DeleteBankCardStoreContract;
import rib.RibHost;

public final class ResultProviderFactory implements dagger.internal.Factory {
   private final javax.inject.Provider firstProvider;
   private final javax.inject.Provider secondProvider;
   private final javax.inject.Provider thirdProvider;
   private final javax.inject.Provider fourthProvider;

   public ResultProviderFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
   }

   public static ResultProviderFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
      return new ResultProviderFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
   }

   public static DeleteBankCardStoreContract provideInstance(RibHost ribHost, DeleteBankCardActor actor, CardInputState cardInputState, com.arkivanov.mvikotlin.core.store.StoreFactory storeFactory) {
      DeleteBankCardStoreContract node = StoreComponentFactory.INSTANCE.createStore(ribHost, actor, cardInputState, storeFactory);
      // checkNotNullFromProvides returns the value unchanged, or throws NullPointerException if
      // createStore returned null, so get never hands out null.
      return dagger.internal.Preconditions.checkNotNullFromProvides(node);
   }

   @Override
   public DeleteBankCardStoreContract get() {
      // All four providers are read fresh on each call. A provider of the wrong type fails here
      // with ClassCastException rather than when the factory is created.
      return provideInstance((RibHost)this.firstProvider.get(), (DeleteBankCardActor)this.secondProvider.get(), (CardInputState)this.thirdProvider.get(), (com.arkivanov.mvikotlin.core.store.StoreFactory)this.fourthProvider.get());
   }
}
