/*
 * A Dagger factory that builds a new OverlayComponent on every get. It pulls one value from each
 * of its three providers, casts them in order to RibHost, PersonalDataInputRouter and
 * DashboardListener, and hands them to provideInstance, which calls the constructor.
 */
package app.di.factories;

import app.personaldata.DashboardListener;
import rib.RibHost;

public final class AccountServiceFactory implements dagger.internal.Factory {
   private final javax.inject.Provider firstProvider;
   private final javax.inject.Provider secondProvider;
   private final javax.inject.Provider thirdProvider;

   public AccountServiceFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   public static AccountServiceFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
      return new AccountServiceFactory(firstProvider, secondProvider, thirdProvider);
   }

   public static OverlayComponent provideInstance(RibHost ribHost, PersonalDataInputRouter loyaltyState, DashboardListener dashboardListener) {
      return new OverlayComponent(ribHost, loyaltyState, dashboardListener);
   }

   @Override
   public OverlayComponent get() {
      // The providers are read again on each call. A provider wired to the wrong type fails here
      // with ClassCastException, not when create is called.
      return provideInstance((RibHost)this.firstProvider.get(), (PersonalDataInputRouter)this.secondProvider.get(), (DashboardListener)this.thirdProvider.get());
   }
}
