package feature;

import B7.a_2;

import app.cache.CacheHolder;

import calbenor.Store;

import k7.c_2;

import rib.RibHost;

/**
 * Builds FeatureImpl from a RibHost, a CacheHolder and a Store. The parameter names in create
 * differ from the types, but only the order of the three arguments matters.
 */
public final class FeatureImplFactory implements c_2<FeatureImpl> {
  private final a_2<RibHost> firstProvider;

  private final a_2<CacheHolder> secondProvider;

  private final a_2<Store> thirdProvider;

  public FeatureImplFactory(
    a_2<RibHost> firstProvider, a_2<CacheHolder> secondProvider,
    a_2<Store> thirdProvider) {

    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static FeatureImplFactory of(
    a_2<RibHost> firstProvider, a_2<CacheHolder> secondProvider,
    a_2<Store> thirdProvider) {

    return new FeatureImplFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static FeatureImpl create(
    RibHost permissionCheckerHost, CacheHolder permissionCheckerRouter,
    Store permissionCheckerParams) {

    return new FeatureImpl(permissionCheckerHost, permissionCheckerRouter, permissionCheckerParams);
  }

  /**
   * Builds a new FeatureImpl on every call.
   */
  @Override
  public FeatureImpl get() {
    return create(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
