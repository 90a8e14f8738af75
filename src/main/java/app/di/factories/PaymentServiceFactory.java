/*
 * A Dagger factory that produces a new PersonalDataInputNode on each get. The five providers are
 * stored in constructor order and read in that same order, and each value is cast to the matching
 * parameter of provideInstance, which passes them straight to the node's constructor. create and
 * provideInstance are static entry points for wiring code.
 */
package app.di.factories;

import app.cache.CacheHolder;
import app.personaldata.DashboardListener;
import rib.RibHost;
import timing.ElapsedTimer;

public final class PaymentServiceFactory implements dagger.internal.Factory {
   private final javax.inject.Provider firstProvider;
   private final javax.inject.Provider secondProvider;
   private final javax.inject.Provider thirdProvider;
   private final javax.inject.Provider fourthProvider;
   private final javax.inject.Provider fifthProvider;

   public PaymentServiceFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
   }

   public static PaymentServiceFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider) {
      return new PaymentServiceFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
   }

   public static PersonalDataInputNode provideInstance(RibHost ribHost, PersonalDataInputRouter loyaltyState, ElapsedTimer elapsedTimer, CacheHolder cacheHolder, DashboardListener dashboardListener) {
      return new PersonalDataInputNode(ribHost, loyaltyState, elapsedTimer, cacheHolder, dashboardListener);
   }

   @Override
   public PersonalDataInputNode get() {
      // Position is the only link between a provider and its parameter: fourthProvider must yield
      // the CacheHolder and fifthProvider the DashboardListener. A mix-up of types surfaces here
      // as a ClassCastException, not at create.
      return provideInstance((RibHost)this.firstProvider.get(), (PersonalDataInputRouter)this.secondProvider.get(), (ElapsedTimer)this.thirdProvider.get(), (CacheHolder)this.fourthProvider.get(), (DashboardListener)this.fifthProvider.get());
   }
}
