package app.di.factories;

import app.personaldata.DashboardListener;
import rib.RibHost;

/**
 * Returns a new OverlayComponent on every get(); nothing is cached.
 */
public final class AccountServiceFactory implements k7.c_2 {
   private final B7.a_2 firstProvider;
   private final B7.a_2 secondProvider;
   private final B7.a_2 thirdProvider;

   /**
    * Provider order must match provideInstance: host, loyalty state, listener.
    */
   public AccountServiceFactory(B7.a_2 firstProvider, B7.a_2 secondProvider, B7.a_2 thirdProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   public static AccountServiceFactory create(B7.a_2 firstProvider, B7.a_2 secondProvider, B7.a_2 thirdProvider) {
      return new AccountServiceFactory(firstProvider, secondProvider, thirdProvider);
   }

   public static OverlayComponent provideInstance(RibHost ribHost, LoyaltyState loyaltyState, DashboardListener dashboardListener) {
      return new OverlayComponent(ribHost, loyaltyState, dashboardListener);
   }

   @Override
   public OverlayComponent get() {
      // Each cast throws ClassCastException if a provider returns a mismatched type.
      return provideInstance((RibHost)this.firstProvider.get(), (LoyaltyState)this.secondProvider.get(), (DashboardListener)this.thirdProvider.get());
   }
}
