/*
 * A Dagger factory whose get reads a RibHost and a StorePresenterFactory from its two providers
 * and passes them to provideInstance, which constructs the router.
 */
package app.di.factories;

import app.store.presenter.StorePresenterFactory;
import rib.RibHost;

/**
 * Creates a new PersonalDataInputRouter on each get() call, so two callers never share one through this
 * factory.
 */
public final class RepositoryFactory implements dagger.internal.Factory {
   private final javax.inject.Provider firstProvider;
   private final javax.inject.Provider secondProvider;

   public RepositoryFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   public static RepositoryFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
      return new RepositoryFactory(firstProvider, secondProvider);
   }

   public static PersonalDataInputRouter provideInstance(RibHost ribHost, StorePresenterFactory presenterFactory) {
      return new PersonalDataInputRouter(ribHost, presenterFactory);
   }

   @Override
   public PersonalDataInputRouter get() {
      // Both providers are read on every call, so the inputs follow whatever scoping those
      // providers apply. A provider yielding another type throws ClassCastException at this cast.
      return provideInstance((RibHost)this.firstProvider.get(), (StorePresenterFactory)this.secondProvider.get());
   }
}
