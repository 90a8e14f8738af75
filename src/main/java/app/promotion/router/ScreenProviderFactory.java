/*
 * Dagger factory for ConnectedRib, built from a RibHost, a PromotionDetailsRouter, a CacheHolder
 * and a PromotionDetailsFeature. Each get resolves those four providers in that order and hands
 * them to newInstance, giving a new ConnectedRib per call with no caching of its own.
 */
package app.promotion.router;

import javax.inject.Provider;

import app.cache.CacheHolder;

import app.promotion.card.PromotionDetailsFeature;

import dagger.internal.Factory;

import rib.RibHost;

public final class ScreenProviderFactory implements Factory<ConnectedRib> {
  private final Provider<RibHost> ribHostProvider;

  private final Provider<PromotionDetailsRouter> routerProvider;

  private final Provider<CacheHolder> cacheHolderProvider;

  private final Provider<PromotionDetailsFeature> featureProvider;

  public ScreenProviderFactory(Provider<RibHost> ribHostProvider,
      Provider<PromotionDetailsRouter> routerProvider, Provider<CacheHolder> cacheHolderProvider,
      Provider<PromotionDetailsFeature> featureProvider) {
    this.ribHostProvider = ribHostProvider;
    this.routerProvider = routerProvider;
    this.cacheHolderProvider = cacheHolderProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public ConnectedRib get() {
    // Providers are read in constructor order, which must match newInstance's parameter order.
    return newInstance(ribHostProvider.get(), routerProvider.get(), cacheHolderProvider.get(),
        featureProvider.get());
  }

  public static ScreenProviderFactory of(Provider<RibHost> ribHostProvider,
      Provider<PromotionDetailsRouter> routerProvider, Provider<CacheHolder> cacheHolderProvider,
      Provider<PromotionDetailsFeature> featureProvider) {
    return new ScreenProviderFactory(ribHostProvider, routerProvider, cacheHolderProvider,
        featureProvider);
  }

  /**
   * Builds a ConnectedRib directly from resolved values; get is a thin wrapper over this method.
   */
  public static ConnectedRib newInstance(RibHost ribHost, PromotionDetailsRouter router,
      CacheHolder cacheHolder, PromotionDetailsFeature feature) {
    return new ConnectedRib(ribHost, router, cacheHolder, feature);
  }
}
