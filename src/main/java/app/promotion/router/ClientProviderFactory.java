/*
 * Dagger factory for RibBuilder from PromotionDetailsDeps: get resolves the deps provider on each
 * call and builds a new builder, while of and newInstance offer the same steps as static helpers
 * for wiring code.
 */
package app.promotion.router;

import javax.inject.Provider;

import app.promotiondetails.PromotionDetailsDeps;

import dagger.internal.Factory;

public final class ClientProviderFactory implements Factory<RibBuilder> {
  private final Provider<PromotionDetailsDeps> depsProvider;

  public ClientProviderFactory(Provider<PromotionDetailsDeps> depsProvider) {
    this.depsProvider = depsProvider;
  }

  @Override
  public RibBuilder get() {
    return newInstance(depsProvider.get());
  }

  public static ClientProviderFactory of(Provider<PromotionDetailsDeps> depsProvider) {
    return new ClientProviderFactory(depsProvider);
  }

  public static RibBuilder newInstance(PromotionDetailsDeps deps) {
    return new RibBuilder(deps);
  }
}
