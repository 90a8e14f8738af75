/*
 * Dagger factory that builds a DeleteCardComponentNode from four providers: a RibHost, a
 * DeleteCardRouter, a CacheHolder and a RootComponent. get() resolves each provider once per call,
 * in that order, and hands the values to newInstance, which calls the node constructor directly;
 * the factory keeps no node between calls.
 */
package app.deletecard;

import javax.inject.Provider;

import app.cache.CacheHolder;

import app.selriren.RootComponent;

import dagger.internal.Factory;

import rib.RibHost;

public final class OrderDetailFactory implements Factory<DeleteCardComponentNode> {
  private final Provider<RibHost> first;

  private final Provider<DeleteCardRouter> second;

  private final Provider<CacheHolder> third;

  private final Provider<RootComponent> fourth;

  public OrderDetailFactory(Provider<RibHost> first, Provider<DeleteCardRouter> second,
      Provider<CacheHolder> third, Provider<RootComponent> fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  public static OrderDetailFactory create(Provider<RibHost> first,
      Provider<DeleteCardRouter> second, Provider<CacheHolder> third,
      Provider<RootComponent> fourth) {
    return new OrderDetailFactory(first, second, third, fourth);
  }

  /**
   * Can be called without a factory instance when all four values are already at hand.
   */
  public static DeleteCardComponentNode newInstance(RibHost ribHost, DeleteCardRouter router, CacheHolder cacheHolder, RootComponent rootComponent) {
    return new DeleteCardComponentNode(ribHost, router, cacheHolder, rootComponent);
  }

  @Override
  public DeleteCardComponentNode get() {
    return newInstance(first.get(), second.get(), third.get(), fourth.get());
  }
}
