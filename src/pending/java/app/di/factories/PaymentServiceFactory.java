package app.di.factories;

import app.cache.CacheHolder;
import app.personaldata.DashboardListener;
import rib.RibHost;
import timing.ElapsedTimer;

/**
 * Each get() call builds a fresh PersonalDataInputNode from five providers; nothing is cached.
 */
public final class PaymentServiceFactory implements k7.c_2 {
   private final B7.a_2 firstProvider;
   private final B7.a_2 secondProvider;
   private final B7.a_2 thirdProvider;
   private final B7.a_2 fourthProvider;
   private final B7.a_2 fifthProvider;

   /**
    * Provider order must match provideInstance's parameter order: host, loyalty state, timer,
    * cache, listener.
    */
   public PaymentServiceFactory(B7.a_2 firstProvider, B7.a_2 secondProvider, B7.a_2 thirdProvider, B7.a_2 fourthProvider, B7.a_2 fifthProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
   }

   public static PaymentServiceFactory create(B7.a_2 firstProvider, B7.a_2 secondProvider, B7.a_2 thirdProvider, B7.a_2 fourthProvider, B7.a_2 fifthProvider) {
      return new PaymentServiceFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
   }

   public static PersonalDataInputNode provideInstance(RibHost ribHost, LoyaltyState loyaltyState, ElapsedTimer elapsedTimer, CacheHolder cacheHolder, DashboardListener dashboardListener) {
      return new PersonalDataInputNode(ribHost, loyaltyState, elapsedTimer, cacheHolder, dashboardListener);
   }

   @Override
   public PersonalDataInputNode get() {
      // Arguments are evaluated left to right, so the providers are queried first to fifth. A
      // wrong type fails at its cast.
      return provideInstance((RibHost)this.firstProvider.get(), (LoyaltyState)this.secondProvider.get(), (ElapsedTimer)this.thirdProvider.get(), (CacheHolder)this.fourthProvider.get(), (DashboardListener)this.fifthProvider.get());
   }
}
