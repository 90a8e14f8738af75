/*
 * Dagger-style factory for FeatureImpl that stores three providers and reads them only when get
 * runs. create can be called directly with a RibHost, a CacheHolder and a Store already in hand.
 */
package feature;

import javax.inject.Provider;

import app.cache.CacheHolder;

import calbenor.Store;

import dagger.internal.Factory;

import rib.RibHost;

public final class FeatureImplFactory implements Factory<FeatureImpl> {
  private final Provider<RibHost> firstProvider;

  private final Provider<CacheHolder> secondProvider;

  private final Provider<Store> thirdProvider;

  public FeatureImplFactory(
    Provider<RibHost> firstProvider, Provider<CacheHolder> secondProvider,
    Provider<Store> thirdProvider) {

    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static FeatureImplFactory of(
    Provider<RibHost> firstProvider, Provider<CacheHolder> secondProvider,
    Provider<Store> thirdProvider) {

    return new FeatureImplFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static FeatureImpl create(
    RibHost permissionCheckerHost, CacheHolder permissionCheckerRouter,
    Store permissionCheckerParams) {

    return new FeatureImpl(permissionCheckerHost, permissionCheckerRouter, permissionCheckerParams);
  }

  @Override
  public FeatureImpl get() {
    // Each call resolves the providers in argument order (RibHost, CacheHolder, Store) and
    // constructs a new FeatureImpl; nothing is cached.
    return create(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
