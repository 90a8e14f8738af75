/*
 * Supplies an OnboardingView for injection, constructing a new one on every get from a RibHost, a
 * CacheHolder and a ServiceApi.
 */
package app.promotion.di;

import app.cache.CacheHolder;
import app.catalog.state.ServiceApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;

public final class PromotionPresenterFactory implements Factory {
   private final Provider hostProvider;
   private final Provider pageProvider;
   private final Provider repositoryProvider;

   /**
    * Providers are kept by position: the first goes to hostProvider and yields the RibHost, the
    * second to pageProvider for the CacheHolder, the third to repositoryProvider for the
    * ServiceApi.
    */
   public PromotionPresenterFactory(Provider pageProvider, Provider repositoryProvider, Provider serviceProvider) {
      this.hostProvider = pageProvider;
      this.pageProvider = repositoryProvider;
      this.repositoryProvider = serviceProvider;
   }

   public static PromotionPresenterFactory create(Provider pageProvider, Provider repositoryProvider, Provider serviceProvider) {
      return new PromotionPresenterFactory(pageProvider, repositoryProvider, serviceProvider);
   }

   public static OnboardingView newInstance(RibHost ribHost, CacheHolder repository, ServiceApi router) {
      return new OnboardingView(ribHost, repository, router);
   }

   @Override
   public OnboardingView get() {
      return newInstance((RibHost)this.hostProvider.get(), (CacheHolder)this.pageProvider.get(), (ServiceApi)this.repositoryProvider.get());
   }
}
