/*
 * Builds a WelcomeExecutor for injection from two providers, one yielding an AnalyticsManager and
 * one an AnalyticsPendingEventsManager. Each get call reads both providers again and constructs a
 * new WelcomeExecutor, so nothing is cached here.
 */
package app.navigation.di;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouterFactory implements Factory {
   private final Provider configProvider;
   private final Provider stateProvider;

   public RouterFactory(Provider configProvider, Provider stateProvider) {
      this.configProvider = configProvider;
      this.stateProvider = stateProvider;
   }

   public static RouterFactory create(Provider configProvider, Provider stateProvider) {
      return new RouterFactory(configProvider, stateProvider);
   }

   public static WelcomeExecutor newInstance(AnalyticsManager config, AnalyticsPendingEventsManager state) {
      return new WelcomeExecutor(config, state);
   }

   @Override
   public WelcomeExecutor get() {
      // The providers are raw, so one that returns the wrong type fails here with a
      // ClassCastException.
      return newInstance((AnalyticsManager)this.configProvider.get(), (AnalyticsPendingEventsManager)this.stateProvider.get());
   }
}
