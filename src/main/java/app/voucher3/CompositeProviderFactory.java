/*
 * Dagger factory for VoucherPresenter that takes a RibHost, a CacheHolder and a StoreComponent
 * from providers. get resolves the three in that order and calls newInstance, so each call yields
 * a new presenter, while of and newInstance let wiring code build the factory or the presenter
 * directly.
 */
package app.voucher3;

import javax.inject.Provider;

import app.cache.CacheHolder;

import app.promotion.lottery3.StoreComponent;

import dagger.internal.Factory;

import rib.RibHost;

public final class CompositeProviderFactory implements Factory<VoucherPresenter> {
  private final Provider<RibHost> ribHostProvider;

  private final Provider<CacheHolder> cacheHolderProvider;

  private final Provider<StoreComponent> storeComponentProvider;

  public CompositeProviderFactory(Provider<RibHost> ribHostProvider,
      Provider<CacheHolder> cacheHolderProvider, Provider<StoreComponent> storeComponentProvider) {
    this.ribHostProvider = ribHostProvider;
    this.cacheHolderProvider = cacheHolderProvider;
    this.storeComponentProvider = storeComponentProvider;
  }

  @Override
  public VoucherPresenter get() {
    // Nothing is cached here; whether the host, cache or store component is shared between
    // presenters depends on the providers passed in.
    return newInstance(ribHostProvider.get(), cacheHolderProvider.get(),
        storeComponentProvider.get());
  }

  public static CompositeProviderFactory of(Provider<RibHost> ribHostProvider,
      Provider<CacheHolder> cacheHolderProvider, Provider<StoreComponent> storeComponentProvider) {
    return new CompositeProviderFactory(ribHostProvider, cacheHolderProvider,
        storeComponentProvider);
  }

  public static VoucherPresenter newInstance(RibHost ribHost, CacheHolder cacheHolder,
      StoreComponent storeComponent) {
    return new VoucherPresenter(ribHost, cacheHolder, storeComponent);
  }
}
