package app.di.modules;

import app.cardinput2.CardInputState;
import deletebankcard.DeleteBankCardActor;
import deletebankcard.DeleteBankCardNode;
import rib.RibHost;

/**
 * Delegates to StoreComponentFactory on every get(); this class keeps no instance between calls.
 */
public final class ResultProviderFactory implements k7.c_2 {
   private final B7.a_2 firstProvider;
   private final B7.a_2 secondProvider;
   private final B7.a_2 thirdProvider;
   private final B7.a_2 fourthProvider;

   /**
    * Provider order must match provideInstance: host, actor, card input state, store factory.
    */
   public ResultProviderFactory(B7.a_2 firstProvider, B7.a_2 secondProvider, B7.a_2 thirdProvider, B7.a_2 fourthProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
   }

   public static ResultProviderFactory create(B7.a_2 firstProvider, B7.a_2 secondProvider, B7.a_2 thirdProvider, B7.a_2 fourthProvider) {
      return new ResultProviderFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
   }

   public static DeleteBankCardNode provideInstance(RibHost ribHost, DeleteBankCardActor actor, CardInputState cardInputState, a1.g_2 storeFactory) {
      DeleteBankCardNode node = StoreComponentFactory.INSTANCE.createStore(ribHost, actor, cardInputState, storeFactory);
      return (DeleteBankCardNode)k7.e_2.e(node);
   }

   @Override
   public DeleteBankCardNode get() {
      // Providers are queried in order, first to fourth. A mismatched type fails at its cast.
      return provideInstance((RibHost)this.firstProvider.get(), (DeleteBankCardActor)this.secondProvider.get(), (CardInputState)this.thirdProvider.get(), (a1.g_2)this.fourthProvider.get());
   }
}
