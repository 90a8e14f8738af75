package app.di.factories;

import app.store.presenter.StorePresenterFactory;
import rib.RibHost;

/**
 * Creates a new LoyaltyState on each get() call, so two callers never share one through this
 * factory.
 */
public final class RepositoryFactory implements k7.c_2 {
   private final B7.a_2 firstProvider;
   private final B7.a_2 secondProvider;

   public RepositoryFactory(B7.a_2 firstProvider, B7.a_2 secondProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   public static RepositoryFactory create(B7.a_2 firstProvider, B7.a_2 secondProvider) {
      return new RepositoryFactory(firstProvider, secondProvider);
   }

   public static LoyaltyState provideInstance(RibHost ribHost, StorePresenterFactory presenterFactory) {
      return new LoyaltyState(ribHost, presenterFactory);
   }

   @Override
   public LoyaltyState get() {
      // Providers are read in order: host first, then presenter factory.
      return provideInstance((RibHost)this.firstProvider.get(), (StorePresenterFactory)this.secondProvider.get());
   }
}
