package app.promotion.router;

import javax.inject.Provider;

import app.promotion.card.PromotionDetailsFeature;

import dagger.internal.Factory;

import rib.RibHost;

/**
 * Each get resolves host, router and feature in that order and builds a new TordaRoComponent.
 * Nothing is cached, so any reuse comes from the providers passed in.
 */
public final class PresenterProviderFactory implements Factory<TordaRoComponent> {
  private final Provider<RibHost> ribHostProvider;

  private final Provider<PromotionDetailsRouter> routerProvider;

  private final Provider<PromotionDetailsFeature> featureProvider;

  public PresenterProviderFactory(Provider<RibHost> ribHostProvider,
      Provider<PromotionDetailsRouter> routerProvider,
      Provider<PromotionDetailsFeature> featureProvider) {
    this.ribHostProvider = ribHostProvider;
    this.routerProvider = routerProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public TordaRoComponent get() {
    return newInstance(ribHostProvider.get(), routerProvider.get(), featureProvider.get());
  }

  public static PresenterProviderFactory of(Provider<RibHost> ribHostProvider,
      Provider<PromotionDetailsRouter> routerProvider,
      Provider<PromotionDetailsFeature> featureProvider) {
    return new PresenterProviderFactory(ribHostProvider, routerProvider, featureProvider);
  }

  /**
   * The argument order must match the TordaRoComponent constructor.
   */
  public static TordaRoComponent newInstance(RibHost ribHost, PromotionDetailsRouter router,
      PromotionDetailsFeature feature) {
    return new TordaRoComponent(ribHost, router, feature);
  }
}
