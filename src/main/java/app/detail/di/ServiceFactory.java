/*
 * Dagger factory for CardNumberPresenter that holds providers for a RibHost, a CacheHolder and a
 * CardNumberStore. get() resolves all three on every call, in constructor order, and passes them
 * to newInstance, which builds a new presenter; whether two presenters share one CacheHolder
 * depends only on what its provider returns.
 */
package app.detail.di;

import javax.inject.Provider;

import app.cache.CacheHolder;

import app.loyaltycard.history.CardNumberStore;

import dagger.internal.Factory;

import rib.RibHost;

public final class ServiceFactory implements Factory<CardNumberPresenter> {
  private final Provider<RibHost> first;

  private final Provider<CacheHolder> second;

  private final Provider<CardNumberStore> third;

  public ServiceFactory(Provider<RibHost> first, Provider<CacheHolder> second,
      Provider<CardNumberStore> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public static ServiceFactory create(Provider<RibHost> first, Provider<CacheHolder> second,
      Provider<CardNumberStore> third) {
    return new ServiceFactory(first, second, third);
  }

  public static CardNumberPresenter newInstance(RibHost ribHost, CacheHolder cacheHolder, CardNumberStore cardNumberStore) {
    return new CardNumberPresenter(ribHost, cacheHolder, cardNumberStore);
  }

  @Override
  public CardNumberPresenter get() {
    return newInstance(first.get(), second.get(), third.get());
  }
}
